/*
 * Gson target for city.json: a flat RECORDS list in which each record points to its parent's id
 * through pid, so the hierarchy is rebuilt by matching pid to id.
 */
package ui.zennoria.com.base.bean;

import java.util.List;

/**
 * <pre>
 *     desc   : 省市区（pid为0的是省）
 */
public class CityBean {
    /**
     * Gson maps JSON keys to field names here, so this field must keep the exact name of the JSON
     * key.
     */
    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS() {
        return RECORDS;
    }

    public static class RECORDSBean {
        private int id;
        private int pid;
        private String name;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }
    }
}
