/*
 * Declares no members of its own, so it carries only what BaseBean defines.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

public class AfterSalesOrderReturnBean extends BaseBean{

}
