/*
 * Opens the listing screen with type 2 in its intent and checks the buy title and the price filter
 * label. It then picks a price range and checks three things: the range replaces the label on its
 * tab, a neighbouring range is gone because the menu closed, and the area tab still shows.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.MyListActivity;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;

/** The rent and buy listing screen: its title, and its filters over the list. */
@RunWith(RobolectricTestRunner.class)
public class MyListTest {
    private final Driver d = Session.boot(System.out);

    @Test
    public void aFilterChoiceClosesTheMenuAndShowsOnItsTab() {
        d.launch(MyListActivity.class, new Intent().putExtra("type", 2));
        assertNotNull(d.find("我要买房"));
        assertNotNull(d.find("售价"));

        d.tap("售价");
        d.tap("100-150万");
        assertNotNull(d.find("100-150万"));
        // The filter menu's other ranges are shown only while it is open, so a null find for a
        // neighbouring range proves the choice closed it.
        assertNull("the menu closed", d.find("150-200万"));
        assertNotNull(d.find("区域"));
    }
}
