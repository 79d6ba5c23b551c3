/*
 * Callback receiving each recorded touch as coordinates and an action code.
 */
package com.brarotra.framework.input;

public interface TouchListener {
	public void onTouch(int x, int y, int action);
}
