/*
 * Declares an empty class with no members or behaviour.
 */
package lqm.myproject.adapter.accretion;

public class VideoVPagerAdapter {}
