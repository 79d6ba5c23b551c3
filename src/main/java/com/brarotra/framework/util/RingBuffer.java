/*
 * A fixed-size circular array of objects with head as the first occupied slot and tail one past
 * the last, so head == tail means empty. Items can be added at either end, removed from the end or
 * at an index, read by offset from head, or walked with beginIteration and next. Because equal
 * indices mean empty, it holds at most capacity - 1 items, and an add that would make them meet
 * throws IllegalStateException.
 */
package com.brarotra.framework.util;

public final class RingBuffer {
    private int capacity;
    private int head;
    private Object[] buffer;
    private int iterIndex;
    private int tail;

    public RingBuffer(final int initialCapacity) {
        this.iterIndex = -1;
        this.capacity = 1024;
        this.capacity = initialCapacity;
        // head and tail start in the middle so both ends can grow
        this.tail = this.capacity / 2;
        this.head = this.tail;
        this.buffer = new Object[this.capacity];
    }

    public final int size() {
        // A negative difference means the contents wrap. For example, with capacity 8, head 6 and
        // tail 2, -4 + 8 gives 4 items.
        final int n = this.tail - this.head;
        return (n < 0) ? (n + this.capacity) : n;
    }

    public final Object get(final int index) {
        // Index 0 is the head, and a position past the end wraps once. With capacity 8, head 6 and
        // index 3, pos 9 maps to slot 1. The index is not checked against size.
        final int pos = this.head + index;
        return this.buffer[(pos >= this.capacity) ? (pos - this.capacity) : pos];
    }

    public final void addFirst(final Object o) {
        --this.head;
        if (this.head < 0) {
            this.head = this.capacity - 1;
        }
        if (this.head == this.tail) {
            throw new IllegalStateException();
        }
        this.buffer[this.head] = o;
    }

    public final Object peekLast() {
        // The last item sits just before tail, wrapping to the final slot when tail is 0.
        return this.buffer[(this.tail == 0) ? (this.capacity - 1) : (this.tail - 1)];
    }

    /**
     * When the contents don't wrap and pos is inside them, later items shift one slot left.
     * removeLast then drops the duplicate left at the end.
     */
    public final void removeAt(final int index) {
        final int pos = this.head + index;
        if (this.head < this.tail && this.head <= pos && pos < this.tail) {
            for (int i = pos; i < this.tail; ++i) {
                this.buffer[i] = this.buffer[i + 1];
            }
            this.removeLast();
            return;
        }
        // Not wrapped and pos outside the contents, or the buffer is empty: nothing is removed.
        if (this.head <= this.tail) {
            return;
        }
        if (this.tail <= pos && pos < this.head) {
            return;
        }
        // contents wrap around the end of the array
        for (int i = pos; i < this.capacity + this.tail; ++i) {
            this.buffer[i % this.capacity] = this.buffer[(i + 1) % this.capacity];
        }
        this.removeLast();
    }

    public final void addLast(final Object o) {
        this.buffer[this.tail] = o;
        ++this.tail;
        if (this.tail >= this.capacity) {
            this.tail = 0;
        }
        if (this.head == this.tail) {
            throw new IllegalStateException();
        }
    }

    public final void removeLast() {
        // Does nothing on an empty buffer. Otherwise it nulls the vacated slot so the object is no
        // longer referenced.
        if (this.head == this.tail) {
            return;
        }
        --this.tail;
        if (this.tail < 0) {
            this.tail = this.capacity - 1;
        }
        this.buffer[this.tail] = null;
    }

    public final void clear() {
        // Only occupied slots are nulled, as two ranges when the contents wrap. Both indices then
        // return to the middle.
        if (this.head < this.tail) {
            for (int i = this.head; i < this.tail; ++i) {
                this.buffer[i] = null;
            }
        }
        else if (this.head > this.tail) {
            for (int i = this.head; i < this.capacity; ++i) {
                this.buffer[i] = null;
            }
            for (int j = 0; j < this.tail; ++j) {
                this.buffer[j] = null;
            }
        }
        final int middle = this.capacity / 2;
        this.tail = middle;
        this.head = middle;
        this.iterIndex = -1;
    }

    /**
     * Returns false when empty. next doesn't compare against tail, so the caller must stop after
     * size() calls.
     */
    public final boolean beginIteration() {
        this.iterIndex = this.head;
        return this.head != this.tail;
    }

    public final Object next() {
        // iterIndex is -1 until beginIteration is called, so next must not be called before it.
        // The cursor wraps to 0 at the end of the array.
        final Object o = this.buffer[this.iterIndex++];
        if (this.iterIndex == this.capacity) {
            this.iterIndex = 0;
        }
        return o;
    }
}
