/*
 * Holds the elements of one building as lower-case element entries, each a string id and an
 * element name. SimpleElementAdapter shows each element's name in its own row.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Elements (units) of one building, as returned by testimony/element.
 */
public class ElementBean {

    /**
     * Null until set; toString prints it through each element's own toString.
     */
    private List<element> elements;

    public List<element> getElements() {
        return elements;
    }

    public void setElements(List<element> elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        return "ElementBean{" +
                "elements=" + elements +
                '}';
    }

    public static class element {

        private String id;
        private String elementName;   // 单元名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * SimpleElementAdapter puts this text in each row.
         */
        public String getElementName() {
            return elementName;
        }

        public void setElementName(String elementName) {
            this.elementName = elementName;
        }

        @Override
        public String toString() {
            return "element{" +
                    "id='" + id + '\'' +
                    ", elementName='" + elementName + '\'' +
                    '}';
        }
    }
}
