package com.eb.xinganxian.utils;

import java.io.IOException;

/**
 * Signals a format exception.
 */
public class CEFormatException extends IOException {
    /**
     * Constructs a {@link CEFormatException} with the specified detail
     * message.
     *
     * @param detail
     *            the detail message.
     */
    public CEFormatException(String detail) {
        // The detail becomes the exception's getMessage() text.
        super(detail);
    }
}
