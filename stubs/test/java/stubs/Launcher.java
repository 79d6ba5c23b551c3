// The start command (README): runs MainActivity under Robolectric with the Device stand-in, prints
// what is on screen and writes a screenshot of the activity window to target/screenshot.png.
package stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.screens.GameSettings;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		Device device = new Device().frames(120, 16);

		System.out.println("screen: " + (GLScreenView.currentScreen == null ? "none" : GLScreenView.currentScreen.getClass().getName()));
		System.out.println("player: " + (EntityManager.player == null ? "none" : EntityManager.player.getX() + ", " + EntityManager.player.getY()));
		System.out.println("score: " + GameSettings.getInstance().getScore() + ", height: " + GameSettings.getInstance().getHeight());
		System.out.println("draw calls: " + device.gl.draws.size());

		View window = device.activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png (" + shot.getWidth() + " x " + shot.getHeight() + ")");
	}
}
