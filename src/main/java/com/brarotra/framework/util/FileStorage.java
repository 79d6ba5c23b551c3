/*
 * Saves and loads serialized objects and raw byte files on external storage, and builds the game's
 * root and image directory paths. Writes go from saveObject through writeBytes, which creates the
 * file and its parent directories through createFile and can XOR every byte with a fixed constant.
 * Reads go from loadObject through readFileBytes, which can apply the same XOR, and then through a
 * class-filtered ObjectInputStream. Every failure is swallowed and reported only as a null result
 * or a missing file.
 */
package com.brarotra.framework.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileStorage
{
    /**
     * Both directory fields stay null until setRootDir is called.
     */
    private static String rootDir;
    private static String imageDir;
    private static final List<String> SAVED_JDK_TYPES = Arrays.asList("java.util.ArrayList", "[Ljava.util.ArrayList;", "java.util.Date", "java.lang.Enum", "[I");
    
    /**
     * Returns null if the bytes can't be read or the object can't be rebuilt. A class rejected by
     * the filter raises InvalidClassException, which is an IOException, so it also ends in null.
     */
    private static Object readObjectFile(final File file, final boolean decrypted) {
        Object result = null;
        final byte[] bytes = readFileBytes(file, decrypted);
        if (bytes != null) {
            ObjectInputStream objectIn = null;
            ByteArrayInputStream byteIn = null;
            try {
                byteIn = new ByteArrayInputStream(bytes);
                objectIn = new ObjectInputStream(byteIn) {
                    // Only the game's own classes and the JDK types its saves hold are built from a file.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        final String name = desc.getName();
                        if (!name.startsWith("com.brarotra.") && !name.startsWith("[Lcom.brarotra.") && !SAVED_JDK_TYPES.contains(name)) {
                            throw new InvalidClassException(name, "not a saved type");
                        }
                        return super.resolveClass(desc);
                    }
                };
                result = objectIn.readObject();
                return result;
            }
            catch (ClassNotFoundException e) {
                return result;
            }
            catch (IOException e) {
                return result;
            }
            finally {
                try {
                    if (byteIn != null) {
                        byteIn.close();
                    }
                    if (objectIn != null) {
                        objectIn.close();
                    }
                }
                catch (IOException ex) {}
            }
        }
        return result;
    }
    
    /**
     * Returns null when external storage isn't mounted or the file doesn't exist.
     */
    public static Object loadObject(final String fileName, final boolean decrypted) {
        Object result = null;
        if (isStorageMounted()) {
            final File file = new File(fileName);
            if (file.exists()) {
                result = readObjectFile(file, decrypted);
            }
        }
        return result;
    }
    
    public static void setRootDir(final String game) {
        rootDir = "/sdcard/.brarotra/." + game + "/";
        imageDir = rootDir + "images" + '/';
    }
    
    /**
     * writeBytes is always called with the XOR step on, so a file written here loads only with
     * decrypted set to true. The array from toByteArray is a fresh copy, so changing it in place
     * affects nothing else.
     */
    public static void saveObject(final String fileName, final Serializable obj, final boolean encrypted) {
        ObjectOutputStream out = null;
        ByteArrayOutputStream byteOut = null;
        try {
            byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(obj);
            writeBytes(fileName, byteOut.toByteArray(), true);
        }
        catch (IOException e) {}
        finally {
            try {
                if (byteOut != null) {
                    byteOut.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException ex) {}
        }
    }
    
    public static void writeBytes(final String fileName, final byte[] bytes, final boolean encrypted) {
        final File file = createFile(fileName);
        if (file != null) {
            FileOutputStream fileOut = null;
            try {
                fileOut = new FileOutputStream(file);
                // When this runs, the caller's array is left altered after the call.
                if (encrypted) {
                    // XOR-obfuscates the bytes in place
                    for (int i = 0; i < bytes.length; ++i) {
                        bytes[i] ^= 123;
                    }
                }
                fileOut.write(bytes);
            }
            catch (IOException ex) {}
            finally {
                try {
                    if (fileOut != null) {
                        fileOut.close();
                    }
                }
                catch (IOException e) {}
            }
        }
    }
    
    public static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * Adds every directory entry to files and its name without the last extension to names. For
     * example, "level1.dat" gives "level1" and "README" stays "README". getName holds no '/', so
     * start is always 0. Returns false if the path is missing, isn't a directory (listFiles gives
     * null) or is empty.
     */
    public static boolean listFileNames(final String path, final ArrayList names, final ArrayList files) {
        boolean result = false;
        final File file = new File(path);
        if (file.exists()) {
            final File[] fileList = file.listFiles();
            if (fileList == null) {
                return result;
            }
            for (final File item : fileList) {
                files.add(item);
                final String fileName = item.getName();
                final int start = fileName.lastIndexOf('/') + 1;
                final int end = fileName.lastIndexOf('.');
                if (end >= 0) {
                    names.add(fileName.substring(start, end));
                }
                else {
                    names.add(fileName.substring(start));
                }
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Returns null when storage isn't mounted or creation fails. createNewFile leaves an existing
     * file in place, and that file is still returned, so writeBytes then overwrites it.
     */
    private static File createFile(final String fileName) {
        File result = null;
        if (isStorageMounted()) {
            final File file = new File(fileName);
            // The parent directory is everything up to and including the last '/'.
            final File directory = new File(fileName.substring(0, fileName.lastIndexOf('/') + 1));
            if (!directory.exists()) {
                directory.mkdirs();
            }
            try {
                file.createNewFile();
                result = file;
            }
            catch (IOException e) {
                return result;
            }
        }
        return result;
    }
    
    public static String getRootDir() {
        return FileStorage.rootDir;
    }
    
    /**
     * The buffer is sized from available() and filled by a single read. Any IOException, such as a
     * missing file, gives null.
     */
    private static byte[] readFileBytes(final File file, final boolean decrypted) {
        byte[] result = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            result = new byte[fileIn.available()];
            fileIn.read(result);
            if (decrypted) {
                // reverses the XOR obfuscation applied on write
                for (int i = 0; i < result.length; ++i) {
                    result[i] ^= 123;
                }
            }
        }
        catch (IOException e) {
            result = null;
        }
        finally {
            try {
                if (fileIn != null) {
                    fileIn.close();
                }
            }
            catch (IOException ex) {}
        }
        return result;
    }
    
    public static String getImageDir() {
        return FileStorage.imageDir;
    }
}
