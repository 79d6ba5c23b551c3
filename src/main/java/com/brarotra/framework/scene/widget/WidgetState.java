/*
 * States a Widget moves through; press needs Ready.
 */
package com.brarotra.framework.scene.widget;

public enum WidgetState {
	FadeIn, Ready, FadeOut, Unknown
}
