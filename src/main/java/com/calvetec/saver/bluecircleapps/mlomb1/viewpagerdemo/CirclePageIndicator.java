package com.calvetec.saver.bluecircleapps.mlomb1.viewpagerdemo;

/**
 * The circle form of PageIndicator; MainActivity declares a field of this type and calls nothing
 * on it.
 */
public class CirclePageIndicator implements PageIndicator {
}
