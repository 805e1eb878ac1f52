package lqm.myproject.bean;

/**
 * Account record returned by API/Member.ashx (GetMember). The call is built but never
 * executed, and nothing reads the reply.
 */
public class Member {
}
