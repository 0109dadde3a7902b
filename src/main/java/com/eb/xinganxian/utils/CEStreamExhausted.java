package com.eb.xinganxian.utils;

import java.io.IOException;

/**
 * Signals that an end of the input stream has been reached unexpectedly.
 */
public class CEStreamExhausted extends IOException {
}
