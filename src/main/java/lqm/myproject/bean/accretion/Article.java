/*
 * Describes one article or video with fifteen string fields and a getter and setter for each. It
 * implements Serializable, so a whole Article can be passed between screens inside a Bundle or
 * Intent extra. Counts and flags are kept as text, so the class does no parsing, and toString
 * prints every field, the HTML body included.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;

/**
 * @描述 文章/视频
 */
public class Article implements Serializable {

    private String id;   // 主键
    private String type;   // 主题类型
    /**
     * This id and CouseType.id in CouseTypeBean are both strings, so matching an article to its
     * type is string equality, not numeric comparison.
     */
    private String courseTypeId;   // 课程类型ID
    private String courseType;   // 课程类型
    private String title;   // 标题
    private String abstracts;   // 摘要
    /**
     * May be long HTML; as a field of a Serializable object it travels with the Article whenever
     * the object is serialized, and toString includes it in full.
     */
    private String content;   // 内容 (html)
    private String publishTime;   // 发布时间
    private String largeCoverUrl;   // 大封面
    private String smallCoverUrl;   // 小封面
    /**
     * Counts are strings, so changing one means parsing it, doing the arithmetic and writing the
     * text back: "12" plus one becomes "13".
     */
    private String readCount;   // 阅读数
    private String likeCount;   // 点赞数
    private String commentCount;   // 评论数
    /**
     * Being a string, the flag is tested by equality with "0" or "1"; null or any other text
     * matches neither.
     */
    private String isLike;   // 是否点赞 "0"-否 "1"-是
    /**
     * Same string convention as isLike: "1" and "0" are the only meaningful values, and null
     * matches neither.
     */
    private String isCollect;   // 是否收藏 "0"-否 "1"-是

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourseTypeId() {
        return courseTypeId;
    }

    public void setCourseTypeId(String courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getLargeCoverUrl() {
        return largeCoverUrl;
    }

    public void setLargeCoverUrl(String largeCoverUrl) {
        this.largeCoverUrl = largeCoverUrl;
    }

    public String getSmallCoverUrl() {
        return smallCoverUrl;
    }

    public void setSmallCoverUrl(String smallCoverUrl) {
        this.smallCoverUrl = smallCoverUrl;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public String toString() {
        return "Article{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", courseTypeId='" + courseTypeId + '\'' +
                ", courseType='" + courseType + '\'' +
                ", title='" + title + '\'' +
                ", abstracts='" + abstracts + '\'' +
                ", content='" + content + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", largeCoverUrl='" + largeCoverUrl + '\'' +
                ", smallCoverUrl='" + smallCoverUrl + '\'' +
                ", readCount='" + readCount + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", isLike='" + isLike + '\'' +
                ", isCollect='" + isCollect + '\'' +
                '}';
    }
}
