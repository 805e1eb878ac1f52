/*
 * Serializable two-level tag structure: a list of tag groups, each with a group name and its own
 * list of tags, each tag holding just a name.
 */
package lqm.myproject.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccessGroupBean implements Serializable {
    public ArrayList<TagsEntity> allTagsList;

    public class TagsEntity implements Serializable {
        public String tagsName;
        public ArrayList<TagInfo> tagInfoList;

        public class TagInfo implements Serializable {
            public String tagName;
        }
    }
}
