package com.calvetec.saver.bluecircleapps.mlomb1.viewpagerdemo;

/**
 * Type of MainActivity's page indicator field; the app declares it but calls nothing on it.
 */
public interface PageIndicator {
}
