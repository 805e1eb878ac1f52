/*
 * Mutable event payload with public fields; a new instance starts with hasProperty false, isChoose
 * true and isEditer false, and its lists and strings start as null.
 */
package lqm.myproject.bean;

import java.util.List;


public class EventBean {
    public String   type;
    public String propertyId;

    public String   house;
    public String   dong;
    public String   message;
    public String   apartmentId;

    public boolean hasProperty = false;

    public boolean isChoose = true;
    public boolean isEditer  = false;

    public List<PropertyBean.Property> propertList;
    public PropertyBean.Property       currentProperty;
}
