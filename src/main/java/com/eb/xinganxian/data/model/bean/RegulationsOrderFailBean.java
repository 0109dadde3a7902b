/*
 * Declares no members of its own; everything it holds comes from BaseBean.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

public class RegulationsOrderFailBean extends BaseBean {
}
