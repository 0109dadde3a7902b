/*
 * Declares nothing beyond the code and message inherited from BaseBean.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

public class CancelMakeBean extends BaseBean {
}
