package lqm.myproject.bean;

/**
 * Reply of API/Key.ashx when a key is shared (AddKey). Nothing calls addKey or reads
 * the reply.
 */
public class ShareKey {
}
