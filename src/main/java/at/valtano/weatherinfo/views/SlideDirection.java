/*
 * Picks the sign of the slide distance in createSlideAnimations.
 */
package at.valtano.weatherinfo.views;

/**
 * The way the tabs slide: LEFT_RIGHT moves them to the right, RIGHT_LEFT to the left.
 */
public enum SlideDirection {
    LEFT_RIGHT, RIGHT_LEFT
}
