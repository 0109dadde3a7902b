/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.eb.xinganxian.data;

public class WeCharPayBean {
}
