// Part of the backend stand-in: articles (the More tab's content). Course types (courseType/getCouseType), an
// article list per course type with its header sentence (subject/getSubject), one article with its related ones
// (subject/getSubjectById), and what readers do with them (subjectCrowd/...): likes, collects, comments and reads.
// A reader is a crowd: crowdType "1" with an owner's id, or "2" with a guest's (visitor's) id. Lists start at the
// offset pageIndex and hold pageSize records, as the app sends them.
// Tables: "courseTypes" (id "0" is 全部: every course type), "articles" (with the stored readCount), "sentences"
// (the header sentence of a course type's list), "likes", "collects", "comments" and "reads" (the reading history,
// one record per reader and article).
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static lqm.myproject.server.Store.str;

final class Articles {
    static final String NO_SUBJECT = "400201";
    static final String NO_CROWD = "400202";
    static final String ALREADY = "400203";
    static final String NOT_YET = "400204";
    static final String EMPTY_COMMENT = "400205";

    /** The course type "0" stands for all of them. */
    private static final String ALL = "0";

    private Articles() {
    }

    static void register(StubServer s) {
        s.on("courseType/getCouseType", req -> courseTypes(s.store));
        s.on("subject/getSubject", req -> subjects(s.store, req));
        s.on("subject/getSubjectById", req -> subjectById(s.store, req));
        s.on("subjectCrowd/getComment", req -> comments(s.store, req));
        s.on("subjectCrowd/addComment", req -> addComment(s, req));
        s.on("subjectCrowd/cancelComment", req -> removeByIds(s, "comments", req, "commentId", "删除成功"));
        s.on("subjectCrowd/addLike", req -> mark(s, "likes", req, true, "点赞成功", "已经点过赞了"));
        s.on("subjectCrowd/cancelLike", req -> mark(s, "likes", req, false, "取消点赞成功", "还没有点赞"));
        s.on("subjectCrowd/addCollect", req -> mark(s, "collects", req, true, "收藏成功", "已经收藏过了"));
        s.on("subjectCrowd/cancelCollect", req -> mark(s, "collects", req, false, "取消收藏成功", "还没有收藏"));
        s.on("subjectCrowd/getCollect", req -> collects(s.store, req));
        s.on("subjectCrowd/addRead", req -> addRead(s.store, req));
        s.on("subjectCrowd/getRead", req -> reads(s.store, req));
        s.on("subjectCrowd/cancelRead", req -> removeByIds(s, "reads", req, "readId", "删除成功"));
    }

    private static Object courseTypes(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("courseTypes")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", str(e.getAsJsonObject(), "id"));
            t.addProperty("courseType", str(e.getAsJsonObject(), "courseType"));
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("respDatas", list);
        return data;
    }

    /**
     * A page of a course type's articles, newest first, as the reader sees them (its like state), in aRespDatas;
     * the course type's header sentence in sRespData.
     */
    private static Object subjects(Store store, StubServer.Request req) {
        String courseTypeId = req.str("courseTypeId");
        List<JsonObject> all = newestFirst(store.where("articles",
                a -> ALL.equals(courseTypeId) || courseTypeId.equals(str(a, "courseTypeId"))));
        JsonArray page = new JsonArray();
        for (JsonObject a : slice(all, req)) page.add(article(store, a, req.str("crowdType"), req.str("crowdId"), false));
        JsonObject sentence = store.find("sentences", "courseTypeId", courseTypeId);
        if (sentence == null) sentence = store.find("sentences", "courseTypeId", ALL);
        JsonObject data = new JsonObject();
        data.add("vRespDatas", new JsonArray());
        data.add("aRespDatas", page);
        data.add("rRespDatas", new JsonArray());
        data.addProperty("sRespData", str(sentence, "sentence"));
        return data;
    }

    /** One article with its body and the reader's like and collect state, and the others of its course type. */
    private static Object subjectById(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject a = store.find("articles", "id", req.str("subjectId"));
        if (a == null) throw new StubServer.Reply(NO_SUBJECT, "文章不存在");
        String crowdType = req.str("crowdType");
        String crowdId = req.str("crowdId");
        JsonArray related = new JsonArray();
        for (JsonObject r : newestFirst(store.where("articles", "courseTypeId", str(a, "courseTypeId")))) {
            if (r != a) related.add(article(store, r, crowdType, crowdId, false));
        }
        JsonObject data = new JsonObject();
        data.add("respSubject", article(store, a, crowdType, crowdId, true));
        data.add("rRespDatas", related);
        return data;
    }

    /**
     * Comments, newest first: an article's (subjectType and subjectId), or else a reader's own (crowdType and
     * crowdId) on the articles of a course type.
     */
    private static Object comments(Store store, StubServer.Request req) {
        String subjectId = req.str("subjectId");
        List<JsonObject> found;
        if (!subjectId.isEmpty()) {
            String subjectType = req.str("subjectType");
            found = store.where("comments", c -> subjectId.equals(str(c, "subjectId"))
                    && subjectType.equals(str(c, "subjectType")));
        } else {
            String crowdType = req.str("crowdType");
            String crowdId = req.str("crowdId");
            String courseTypeId = req.str("courseTypeId");
            found = store.where("comments", c -> crowdType.equals(str(c, "crowdType"))
                    && crowdId.equals(str(c, "crowdId")) && inCourseType(store, str(c, "subjectId"), courseTypeId));
        }
        newest(found, "commentTime");
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(found, req)) {
            JsonObject a = store.find("articles", "id", str(c, "subjectId"));
            JsonObject out = new JsonObject();
            out.addProperty("id", str(c, "id"));
            out.addProperty("crowdType", str(c, "crowdType"));
            out.addProperty("subjectTitle", str(a, "title"));
            out.addProperty("comment", str(c, "comment"));
            out.addProperty("commentTime", str(c, "commentTime"));
            out.addProperty("nickName", nickName(store, str(c, "crowdType"), str(c, "crowdId")));
            out.addProperty("avatarUrl", avatarUrl(store, str(c, "crowdType"), str(c, "crowdId")));
            out.addProperty("readCount", str(a, "readCount"));
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("respDatas", list);
        return data;
    }

    /** Stores a reader's comment on an article (its type and id must name one). */
    private static Object addComment(StubServer s, StubServer.Request req) throws StubServer.Reply {
        reader(s.store, req);
        subject(s.store, req);
        String text = req.str("comment");
        if (text.trim().isEmpty()) throw new StubServer.Reply(EMPTY_COMMENT, "评论内容为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", s.store.newId());
        c.addProperty("crowdType", req.str("crowdType"));
        c.addProperty("crowdId", req.str("crowdId"));
        c.addProperty("subjectType", req.str("subjectType"));
        c.addProperty("subjectId", req.str("subjectId"));
        c.addProperty("comment", text);
        c.addProperty("commentTime", Accounts.now());
        s.store.add("comments", c);
        return new StubServer.RawReply(s.envelope(StubServer.OK, "评论成功", null));
    }

    /** Adds (on) or removes (off) the reader's like or collect of an article. */
    private static Object mark(StubServer s, String table, StubServer.Request req, boolean on, String done,
                               String refused) throws StubServer.Reply {
        reader(s.store, req);
        JsonObject a = subject(s.store, req);
        JsonObject mine = own(s.store, table, req.str("crowdType"), req.str("crowdId"), str(a, "id"));
        if (on == (mine != null)) throw new StubServer.Reply(on ? ALREADY : NOT_YET, refused);
        if (on) {
            JsonObject m = new JsonObject();
            m.addProperty("id", s.store.newId());
            m.addProperty("crowdType", req.str("crowdType"));
            m.addProperty("crowdId", req.str("crowdId"));
            m.addProperty("subjectType", str(a, "type"));
            m.addProperty("subjectId", str(a, "id"));
            m.addProperty("createTime", Accounts.now());
            s.store.add(table, m);
        } else {
            s.store.remove(table, mine);
        }
        return new StubServer.RawReply(s.envelope(StubServer.OK, done, null));
    }

    /** A page of the reader's collects, newest first, with the collected articles' details and counts. */
    private static Object collects(Store store, StubServer.Request req) {
        String crowdType = req.str("crowdType");
        String crowdId = req.str("crowdId");
        List<JsonObject> mine = store.where("collects", c -> crowdType.equals(str(c, "crowdType"))
                && crowdId.equals(str(c, "crowdId")));
        newest(mine, "createTime");
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(mine, req)) {
            JsonObject a = store.find("articles", "id", str(c, "subjectId"));
            if (a == null) continue;
            JsonObject art = article(store, a, crowdType, crowdId, true);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(c, "id"));
            out.addProperty("subjectType", str(a, "type"));
            out.addProperty("crowdType", crowdType);
            out.addProperty("subjectId", str(a, "id"));
            out.addProperty("crowdId", crowdId);
            out.addProperty("isCollect", "1");
            out.addProperty("subjectTitle", str(a, "title"));
            for (String f : new String[]{"largeCoverUrl", "smallCoverUrl", "abstracts", "courseType", "commentCount",
                    "likeCount", "readCount", "isLike", "courseTypeId"}) {
                out.addProperty(f, str(art, f));
            }
            out.addProperty("subjectContent", str(a, "content"));
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("respDatas", list);
        data.addProperty("crowdType", crowdType);
        data.addProperty("crowdId", crowdId);
        return data;
    }

    /**
     * A read: the article's read count goes up by one and the reader's history holds it, latest first. The app
     * names the article by its id (its subjectType here is the course type).
     */
    private static Object addRead(Store store, StubServer.Request req) throws StubServer.Reply {
        reader(store, req);
        JsonObject a = store.find("articles", "id", req.str("subjectId"));
        if (a == null) throw new StubServer.Reply(NO_SUBJECT, "文章不存在");
        a.addProperty("readCount", String.valueOf(count(str(a, "readCount")) + 1));
        JsonObject read = own(store, "reads", req.str("crowdType"), req.str("crowdId"), str(a, "id"));
        if (read == null) {
            read = new JsonObject();
            read.addProperty("id", store.newId());
            read.addProperty("crowdType", req.str("crowdType"));
            read.addProperty("crowdId", req.str("crowdId"));
            read.addProperty("subjectType", str(a, "type"));
            read.addProperty("subjectId", str(a, "id"));
            store.add("reads", read);
        }
        read.addProperty("lastViewTime", Accounts.now());
        return null;
    }

    /** A page of the reader's history on a course type's articles, latest first. */
    private static Object reads(Store store, StubServer.Request req) {
        String crowdType = req.str("crowdType");
        String crowdId = req.str("crowdId");
        String courseTypeId = req.str("courseTypeId");
        List<JsonObject> mine = store.where("reads", r -> crowdType.equals(str(r, "crowdType"))
                && crowdId.equals(str(r, "crowdId")) && inCourseType(store, str(r, "subjectId"), courseTypeId));
        newest(mine, "lastViewTime");
        JsonArray list = new JsonArray();
        for (JsonObject r : slice(mine, req)) {
            JsonObject a = store.find("articles", "id", str(r, "subjectId"));
            JsonObject out = new JsonObject();
            for (String f : new String[]{"id", "subjectType", "crowdType", "subjectId", "crowdId", "lastViewTime"}) {
                out.addProperty(f, str(r, f));
            }
            out.addProperty("subjectTitle", str(a, "title"));
            out.addProperty("courseTypeId", str(a, "courseTypeId"));
            out.addProperty("courseType", courseTypeName(store, str(a, "courseTypeId")));
            out.addProperty("subjectContent", str(a, "abstracts"));
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("respDatas", list);
        return data;
    }

    /** Deletes the records whose ids the request lists (an array under key). */
    private static Object removeByIds(StubServer s, String table, StubServer.Request req, String key, String done)
            throws StubServer.Reply {
        JsonElement ids = req.data.get(key);
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new StubServer.Reply(Accounts.BAD_REQUEST, "没有可删除数据");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject r = s.store.find(table, "id", id.getAsString());
            if (r != null) s.store.remove(table, r);
        }
        return new StubServer.RawReply(s.envelope(StubServer.OK, done, null));
    }

    // ---- helpers ----

    /** An article as the app's Article: its fields, the counts that were stored and the reader's state. */
    private static JsonObject article(Store store, JsonObject a, String crowdType, String crowdId, boolean body) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "type", "courseTypeId", "title", "abstracts", "publishTime",
                "largeCoverUrl", "smallCoverUrl"}) {
            out.addProperty(f, str(a, f));
        }
        out.addProperty("courseType", courseTypeName(store, str(a, "courseTypeId")));
        if (body) out.addProperty("content", str(a, "content"));
        String id = str(a, "id");
        out.addProperty("readCount", String.valueOf(count(str(a, "readCount"))));
        out.addProperty("likeCount", String.valueOf(store.where("likes", "subjectId", id).size()));
        out.addProperty("commentCount", String.valueOf(store.where("comments", "subjectId", id).size()));
        out.addProperty("isLike", own(store, "likes", crowdType, crowdId, id) != null ? "1" : "0");
        out.addProperty("isCollect", own(store, "collects", crowdType, crowdId, id) != null ? "1" : "0");
        return out;
    }

    /** The reader's record of the article in a table (likes, collects, reads), or null. */
    private static JsonObject own(Store store, String table, String crowdType, String crowdId, String subjectId) {
        if (crowdId.isEmpty()) return null;
        List<JsonObject> l = store.where(table, r -> crowdType.equals(str(r, "crowdType"))
                && crowdId.equals(str(r, "crowdId")) && subjectId.equals(str(r, "subjectId")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The article named by the request's subjectType (the article's type) and subjectId. */
    private static JsonObject subject(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject a = store.find("articles", "id", req.str("subjectId"));
        if (a == null || !str(a, "type").equals(req.str("subjectType"))) {
            throw new StubServer.Reply(NO_SUBJECT, "文章不存在");
        }
        return a;
    }

    /** The reader: an owner (crowdType "1") or a guest (crowdType "2") that exists. */
    private static JsonObject reader(Store store, StubServer.Request req) throws StubServer.Reply {
        String crowdId = req.str("crowdId");
        JsonObject r = crowdId.isEmpty() ? null
                : "1".equals(req.str("crowdType")) ? store.find("owners", "id", crowdId)
                : "2".equals(req.str("crowdType")) ? store.find("visitors", "id", crowdId) : null;
        if (r == null) throw new StubServer.Reply(NO_CROWD, "用户不存在");
        return r;
    }

    private static String nickName(Store store, String crowdType, String crowdId) {
        if ("1".equals(crowdType)) {
            JsonObject owner = store.find("owners", "id", crowdId);
            if (owner != null) return str(owner, "nickName");
        }
        return "游客" + crowdId;
    }

    private static String avatarUrl(Store store, String crowdType, String crowdId) {
        return "1".equals(crowdType) ? str(store.find("owners", "id", crowdId), "avatarUrl") : "";
    }

    private static boolean inCourseType(Store store, String subjectId, String courseTypeId) {
        if (courseTypeId.isEmpty() || ALL.equals(courseTypeId)) return true;
        return courseTypeId.equals(str(store.find("articles", "id", subjectId), "courseTypeId"));
    }

    private static String courseTypeName(Store store, String courseTypeId) {
        return str(store.find("courseTypes", "id", courseTypeId), "courseType");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> articles) {
        return newest(articles, "publishTime");
    }

    /** Latest time first; of two with the same time, the one stored later first. */
    private static List<JsonObject> newest(List<JsonObject> records, String timeField) {
        Collections.reverse(records);
        records.sort(Comparator.comparing((JsonObject r) -> str(r, timeField)).reversed());
        return records;
    }

    /** The records from the offset pageIndex, pageSize of them. */
    private static List<JsonObject> slice(List<JsonObject> all, StubServer.Request req) {
        int from = Math.max(0, req.integer("pageIndex", 0));
        int size = req.integer("pageSize", all.size());
        if (from >= all.size() || size <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int count(String n) {
        try {
            return Integer.parseInt(n.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
