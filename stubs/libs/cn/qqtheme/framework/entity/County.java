// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.entity;

/** An area of the address picker, known by its id and name. */
public class County {
    private String areaId;
    private String areaName;

    public County() {
    }

    public County(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
