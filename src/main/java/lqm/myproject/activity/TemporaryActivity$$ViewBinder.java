/*
 * Connects TemporaryActivity's annotated view fields and click methods to the views of its layout.
 * bind goes through the ids in a fixed order. For each id it looks the view up through the Finder
 * and casts it into the matching activity field. Where the activity has an @OnClick method for
 * that id, it also installs a debouncing listener that calls the method. The single local view is
 * reused for every lookup, so each cast and listener acts on the view fetched just before it.
 * unbind sets every field that bind assigned back to null and leaves the listeners attached.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

/**
 * T lets one binder fill TemporaryActivity or any subclass. Fields are assigned directly from this
 * class, so each bound field must stay non-private in the same package and keep the type that
 * castView is asked to produce.
 */
public class TemporaryActivity$$ViewBinder<T extends lqm.myproject.activity.TemporaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups strictly one after another. findRequiredView throws when an id is missing
   * from the layout, so a missing view stops bind partway: fields before it are set, and every
   * later field stays null with no listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable serves all lookups. Each setOnClickListener below applies to whichever view was
    // fetched most recently, so a lookup and its listener have to stay next to each other.
    View view;
    // The description string goes into the exception message when the id can't be found or cast.
    // It names the field and, where there is one, the click method, so a failure points at the
    // right member.
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    // castView casts to the type inferred from the assignment target, here TextView. If the layout
    // has a view of another class under this id, binding fails here rather than at first use.
    target.number = finder.castView(view, R.id.number, "field 'number'");
    // The same id feeds both a field and a click method. One lookup is reused for the cast and the
    // listener instead of searching twice.
    view = finder.findRequiredView(source, R.id.number_tow, "field 'number_tow' and method 'numberTow'");
    target.number_tow = finder.castView(view, R.id.number_tow, "field 'number_tow'");
    // The library's DebouncingOnClickListener ignores a further click that arrives before it
    // re-enables itself after handling one, so a quick double tap reaches numberTow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as a final local, so the listener holds the activity for as long as
        // the view keeps the listener; unbind does not remove it.
        target.numberTow();
      }
    });
    // year gets a field only. The exit-time picker is opened through the year_layout listener
    // bound near the end, not by tapping this view.
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    // WeChat_payment and treasure_payment each get a field and a click method. Each handler in the
    // activity uses both fields to swap their backgrounds, so both must be bound before either can
    // be tapped.
    view = finder.findRequiredView(source, R.id.WeChat_payment, "field 'WeChat_payment' and method 'WeChatPayment'");
    target.WeChat_payment = finder.castView(view, R.id.WeChat_payment, "field 'WeChat_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeChatPayment();
      }
    });
    // Same pattern as the previous button: one lookup, a cast into treasure_payment, then a
    // listener calling treasurePayment.
    view = finder.findRequiredView(source, R.id.treasure_payment, "field 'treasure_payment' and method 'treasurePayment'");
    target.treasure_payment = finder.castView(view, R.id.treasure_payment, "field 'treasure_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.treasurePayment();
      }
    });
    // title_number, title_year, license_plate, city_type and city_type_tow are field-only. The
    // activity sets their text or visibility in code but never receives clicks from them.
    view = finder.findRequiredView(source, R.id.title_number, "field 'title_number'");
    target.title_number = finder.castView(view, R.id.title_number, "field 'title_number'");
    view = finder.findRequiredView(source, R.id.title_year, "field 'title_year'");
    target.title_year = finder.castView(view, R.id.title_year, "field 'title_year'");
    view = finder.findRequiredView(source, R.id.license_plate, "field 'license_plate'");
    target.license_plate = finder.castView(view, R.id.license_plate, "field 'license_plate'");
    // city_type and city_type_tow are the two key panels the activity shows and hides. They are
    // cast to LinearLayout, so the layout must declare them as that class or a subclass.
    view = finder.findRequiredView(source, R.id.city_type, "field 'city_type'");
    target.city_type = finder.castView(view, R.id.city_type, "field 'city_type'");
    view = finder.findRequiredView(source, R.id.city_type_tow, "field 'city_type_tow'");
    target.city_type_tow = finder.castView(view, R.id.city_type_tow, "field 'city_type_tow'");
    // typ1 through typ32 follow one pattern: the field and the click method share the id's name.
    // The handler is called with no argument and reads its own field, not the clicked view.
    view = finder.findRequiredView(source, R.id.typ1, "field 'typ1' and method 'typ1'");
    target.typ1 = finder.castView(view, R.id.typ1, "field 'typ1'");
    // p0, the clicked view, is ignored. typ1 finds its label through target.typ1, which is why the
    // field assignment just above must happen before any click can arrive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ1();
      }
    });
    view = finder.findRequiredView(source, R.id.typ2, "field 'typ2' and method 'typ2'");
    target.typ2 = finder.castView(view, R.id.typ2, "field 'typ2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ2();
      }
    });
    view = finder.findRequiredView(source, R.id.typ3, "field 'typ3' and method 'typ3'");
    target.typ3 = finder.castView(view, R.id.typ3, "field 'typ3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ3();
      }
    });
    view = finder.findRequiredView(source, R.id.typ4, "field 'typ4' and method 'typ4'");
    target.typ4 = finder.castView(view, R.id.typ4, "field 'typ4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ4();
      }
    });
    view = finder.findRequiredView(source, R.id.typ5, "field 'typ5' and method 'typ5'");
    target.typ5 = finder.castView(view, R.id.typ5, "field 'typ5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ5();
      }
    });
    view = finder.findRequiredView(source, R.id.typ6, "field 'typ6' and method 'typ6'");
    target.typ6 = finder.castView(view, R.id.typ6, "field 'typ6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ6();
      }
    });
    view = finder.findRequiredView(source, R.id.typ7, "field 'typ7' and method 'typ7'");
    target.typ7 = finder.castView(view, R.id.typ7, "field 'typ7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ7();
      }
    });
    view = finder.findRequiredView(source, R.id.typ8, "field 'typ8' and method 'typ8'");
    target.typ8 = finder.castView(view, R.id.typ8, "field 'typ8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ8();
      }
    });
    view = finder.findRequiredView(source, R.id.typ9, "field 'typ9' and method 'typ9'");
    target.typ9 = finder.castView(view, R.id.typ9, "field 'typ9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ9();
      }
    });
    view = finder.findRequiredView(source, R.id.typ10, "field 'typ10' and method 'typ10'");
    target.typ10 = finder.castView(view, R.id.typ10, "field 'typ10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ10();
      }
    });
    view = finder.findRequiredView(source, R.id.typ11, "field 'typ11' and method 'typ11'");
    target.typ11 = finder.castView(view, R.id.typ11, "field 'typ11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ11();
      }
    });
    // The middle of the first panel repeats the same three steps per key. Adding a key means
    // adding its id, field, method and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.typ12, "field 'typ12' and method 'typ12'");
    target.typ12 = finder.castView(view, R.id.typ12, "field 'typ12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ12();
      }
    });
    view = finder.findRequiredView(source, R.id.typ13, "field 'typ13' and method 'typ13'");
    target.typ13 = finder.castView(view, R.id.typ13, "field 'typ13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ13();
      }
    });
    view = finder.findRequiredView(source, R.id.typ14, "field 'typ14' and method 'typ14'");
    target.typ14 = finder.castView(view, R.id.typ14, "field 'typ14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ14();
      }
    });
    view = finder.findRequiredView(source, R.id.typ15, "field 'typ15' and method 'typ15'");
    target.typ15 = finder.castView(view, R.id.typ15, "field 'typ15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ15();
      }
    });
    view = finder.findRequiredView(source, R.id.typ16, "field 'typ16' and method 'typ16'");
    target.typ16 = finder.castView(view, R.id.typ16, "field 'typ16'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ16();
      }
    });
    view = finder.findRequiredView(source, R.id.typ17, "field 'typ17' and method 'typ17'");
    target.typ17 = finder.castView(view, R.id.typ17, "field 'typ17'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ17();
      }
    });
    view = finder.findRequiredView(source, R.id.typ18, "field 'typ18' and method 'typ18'");
    target.typ18 = finder.castView(view, R.id.typ18, "field 'typ18'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ18();
      }
    });
    view = finder.findRequiredView(source, R.id.typ19, "field 'typ19' and method 'typ19'");
    target.typ19 = finder.castView(view, R.id.typ19, "field 'typ19'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ19();
      }
    });
    view = finder.findRequiredView(source, R.id.typ20, "field 'typ20' and method 'typ20'");
    target.typ20 = finder.castView(view, R.id.typ20, "field 'typ20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ20();
      }
    });
    view = finder.findRequiredView(source, R.id.typ21, "field 'typ21' and method 'typ21'");
    target.typ21 = finder.castView(view, R.id.typ21, "field 'typ21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ21();
      }
    });
    view = finder.findRequiredView(source, R.id.typ22, "field 'typ22' and method 'typ22'");
    target.typ22 = finder.castView(view, R.id.typ22, "field 'typ22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ22();
      }
    });
    view = finder.findRequiredView(source, R.id.typ23, "field 'typ23' and method 'typ23'");
    target.typ23 = finder.castView(view, R.id.typ23, "field 'typ23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ23();
      }
    });
    view = finder.findRequiredView(source, R.id.typ24, "field 'typ24' and method 'typ24'");
    target.typ24 = finder.castView(view, R.id.typ24, "field 'typ24'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ24();
      }
    });
    // Binding keeps going in id order. If any one of these ids is missing from the layout, every
    // key after it is left unbound.
    view = finder.findRequiredView(source, R.id.typ25, "field 'typ25' and method 'typ25'");
    target.typ25 = finder.castView(view, R.id.typ25, "field 'typ25'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ25();
      }
    });
    view = finder.findRequiredView(source, R.id.typ26, "field 'typ26' and method 'typ26'");
    target.typ26 = finder.castView(view, R.id.typ26, "field 'typ26'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ26();
      }
    });
    view = finder.findRequiredView(source, R.id.typ27, "field 'typ27' and method 'typ27'");
    target.typ27 = finder.castView(view, R.id.typ27, "field 'typ27'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ27();
      }
    });
    view = finder.findRequiredView(source, R.id.typ28, "field 'typ28' and method 'typ28'");
    target.typ28 = finder.castView(view, R.id.typ28, "field 'typ28'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ28();
      }
    });
    view = finder.findRequiredView(source, R.id.typ29, "field 'typ29' and method 'typ29'");
    target.typ29 = finder.castView(view, R.id.typ29, "field 'typ29'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ29();
      }
    });
    view = finder.findRequiredView(source, R.id.typ30, "field 'typ30' and method 'typ30'");
    target.typ30 = finder.castView(view, R.id.typ30, "field 'typ30'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ30();
      }
    });
    view = finder.findRequiredView(source, R.id.typ31, "field 'typ31' and method 'typ31'");
    target.typ31 = finder.castView(view, R.id.typ31, "field 'typ31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ31();
      }
    });
    // typ32 is bound like the other keys, but its activity method hides the first panel instead of
    // entering a label.
    view = finder.findRequiredView(source, R.id.typ32, "field 'typ32' and method 'typ32'");
    target.typ32 = finder.castView(view, R.id.typ32, "field 'typ32'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typ32();
      }
    });
    // The second panel's keys start here with the same field-plus-method pattern. Numbering runs 1
    // to 38, then skips to 40, because typy39 is bound later with a method only.
    view = finder.findRequiredView(source, R.id.typy1, "field 'typy1' and method 'typy1'");
    target.typy1 = finder.castView(view, R.id.typy1, "field 'typy1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy1();
      }
    });
    view = finder.findRequiredView(source, R.id.typy2, "field 'typy2' and method 'typy2'");
    target.typy2 = finder.castView(view, R.id.typy2, "field 'typy2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy2();
      }
    });
    view = finder.findRequiredView(source, R.id.typy3, "field 'typy3' and method 'typy3'");
    target.typy3 = finder.castView(view, R.id.typy3, "field 'typy3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy3();
      }
    });
    view = finder.findRequiredView(source, R.id.typy4, "field 'typy4' and method 'typy4'");
    target.typy4 = finder.castView(view, R.id.typy4, "field 'typy4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy4();
      }
    });
    view = finder.findRequiredView(source, R.id.typy5, "field 'typy5' and method 'typy5'");
    target.typy5 = finder.castView(view, R.id.typy5, "field 'typy5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy5();
      }
    });
    view = finder.findRequiredView(source, R.id.typy6, "field 'typy6' and method 'typy6'");
    target.typy6 = finder.castView(view, R.id.typy6, "field 'typy6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy6();
      }
    });
    view = finder.findRequiredView(source, R.id.typy7, "field 'typy7' and method 'typy7'");
    target.typy7 = finder.castView(view, R.id.typy7, "field 'typy7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy7();
      }
    });
    view = finder.findRequiredView(source, R.id.typy8, "field 'typy8' and method 'typy8'");
    target.typy8 = finder.castView(view, R.id.typy8, "field 'typy8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy8();
      }
    });
    // From typy9 on, the activity's handlers drop the one-character guard that typy1 to typy8
    // carry. The binding itself is identical.
    view = finder.findRequiredView(source, R.id.typy9, "field 'typy9' and method 'typy9'");
    target.typy9 = finder.castView(view, R.id.typy9, "field 'typy9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy9();
      }
    });
    view = finder.findRequiredView(source, R.id.typy10, "field 'typy10' and method 'typy10'");
    target.typy10 = finder.castView(view, R.id.typy10, "field 'typy10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy10();
      }
    });
    view = finder.findRequiredView(source, R.id.typy11, "field 'typy11' and method 'typy11'");
    target.typy11 = finder.castView(view, R.id.typy11, "field 'typy11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy11();
      }
    });
    view = finder.findRequiredView(source, R.id.typy12, "field 'typy12' and method 'typy12'");
    target.typy12 = finder.castView(view, R.id.typy12, "field 'typy12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy12();
      }
    });
    view = finder.findRequiredView(source, R.id.typy13, "field 'typy13' and method 'typy13'");
    target.typy13 = finder.castView(view, R.id.typy13, "field 'typy13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy13();
      }
    });
    view = finder.findRequiredView(source, R.id.typy14, "field 'typy14' and method 'typy14'");
    target.typy14 = finder.castView(view, R.id.typy14, "field 'typy14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy14();
      }
    });
    view = finder.findRequiredView(source, R.id.typy15, "field 'typy15' and method 'typy15'");
    target.typy15 = finder.castView(view, R.id.typy15, "field 'typy15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy15();
      }
    });
    view = finder.findRequiredView(source, R.id.typy16, "field 'typy16' and method 'typy16'");
    target.typy16 = finder.castView(view, R.id.typy16, "field 'typy16'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy16();
      }
    });
    view = finder.findRequiredView(source, R.id.typy17, "field 'typy17' and method 'typy17'");
    target.typy17 = finder.castView(view, R.id.typy17, "field 'typy17'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy17();
      }
    });
    view = finder.findRequiredView(source, R.id.typy18, "field 'typy18' and method 'typy18'");
    target.typy18 = finder.castView(view, R.id.typy18, "field 'typy18'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy18();
      }
    });
    view = finder.findRequiredView(source, R.id.typy19, "field 'typy19' and method 'typy19'");
    target.typy19 = finder.castView(view, R.id.typy19, "field 'typy19'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy19();
      }
    });
    view = finder.findRequiredView(source, R.id.typy20, "field 'typy20' and method 'typy20'");
    target.typy20 = finder.castView(view, R.id.typy20, "field 'typy20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy20();
      }
    });
    view = finder.findRequiredView(source, R.id.typy21, "field 'typy21' and method 'typy21'");
    target.typy21 = finder.castView(view, R.id.typy21, "field 'typy21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy21();
      }
    });
    view = finder.findRequiredView(source, R.id.typy22, "field 'typy22' and method 'typy22'");
    target.typy22 = finder.castView(view, R.id.typy22, "field 'typy22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy22();
      }
    });
    view = finder.findRequiredView(source, R.id.typy23, "field 'typy23' and method 'typy23'");
    target.typy23 = finder.castView(view, R.id.typy23, "field 'typy23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy23();
      }
    });
    view = finder.findRequiredView(source, R.id.typy24, "field 'typy24' and method 'typy24'");
    target.typy24 = finder.castView(view, R.id.typy24, "field 'typy24'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy24();
      }
    });
    view = finder.findRequiredView(source, R.id.typy25, "field 'typy25' and method 'typy25'");
    target.typy25 = finder.castView(view, R.id.typy25, "field 'typy25'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy25();
      }
    });
    view = finder.findRequiredView(source, R.id.typy26, "field 'typy26' and method 'typy26'");
    target.typy26 = finder.castView(view, R.id.typy26, "field 'typy26'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy26();
      }
    });
    view = finder.findRequiredView(source, R.id.typy27, "field 'typy27' and method 'typy27'");
    target.typy27 = finder.castView(view, R.id.typy27, "field 'typy27'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy27();
      }
    });
    view = finder.findRequiredView(source, R.id.typy28, "field 'typy28' and method 'typy28'");
    target.typy28 = finder.castView(view, R.id.typy28, "field 'typy28'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy28();
      }
    });
    view = finder.findRequiredView(source, R.id.typy29, "field 'typy29' and method 'typy29'");
    target.typy29 = finder.castView(view, R.id.typy29, "field 'typy29'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy29();
      }
    });
    view = finder.findRequiredView(source, R.id.typy30, "field 'typy30' and method 'typy30'");
    target.typy30 = finder.castView(view, R.id.typy30, "field 'typy30'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy30();
      }
    });
    // typy31 and typy32 return to the one-character guard in the activity. Here they are bound
    // exactly like their neighbours.
    view = finder.findRequiredView(source, R.id.typy31, "field 'typy31' and method 'typy31'");
    target.typy31 = finder.castView(view, R.id.typy31, "field 'typy31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy31();
      }
    });
    view = finder.findRequiredView(source, R.id.typy32, "field 'typy32' and method 'typy32'");
    target.typy32 = finder.castView(view, R.id.typy32, "field 'typy32'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy32();
      }
    });
    view = finder.findRequiredView(source, R.id.typy33, "field 'typy33' and method 'typy33'");
    target.typy33 = finder.castView(view, R.id.typy33, "field 'typy33'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy33();
      }
    });
    view = finder.findRequiredView(source, R.id.typy34, "field 'typy34' and method 'typy34'");
    target.typy34 = finder.castView(view, R.id.typy34, "field 'typy34'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy34();
      }
    });
    view = finder.findRequiredView(source, R.id.typy35, "field 'typy35' and method 'typy35'");
    target.typy35 = finder.castView(view, R.id.typy35, "field 'typy35'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy35();
      }
    });
    view = finder.findRequiredView(source, R.id.typy36, "field 'typy36' and method 'typy36'");
    target.typy36 = finder.castView(view, R.id.typy36, "field 'typy36'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy36();
      }
    });
    // typy37, typy38 and typy40 to typy42 are keys whose handlers require at least six characters
    // already entered.
    view = finder.findRequiredView(source, R.id.typy37, "field 'typy37' and method 'typy37'");
    target.typy37 = finder.castView(view, R.id.typy37, "field 'typy37'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy37();
      }
    });
    view = finder.findRequiredView(source, R.id.typy38, "field 'typy38' and method 'typy38'");
    target.typy38 = finder.castView(view, R.id.typy38, "field 'typy38'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy38();
      }
    });
    // typy40 follows typy38 directly in the field list. typy39 and typy43 appear only among the
    // listener-only ids after the fixed controls.
    view = finder.findRequiredView(source, R.id.typy40, "field 'typy40' and method 'typy40'");
    target.typy40 = finder.castView(view, R.id.typy40, "field 'typy40'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy40();
      }
    });
    view = finder.findRequiredView(source, R.id.typy41, "field 'typy41' and method 'typy41'");
    target.typy41 = finder.castView(view, R.id.typy41, "field 'typy41'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy41();
      }
    });
    view = finder.findRequiredView(source, R.id.typy42, "field 'typy42' and method 'typy42'");
    target.typy42 = finder.castView(view, R.id.typy42, "field 'typy42'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy42();
      }
    });
    // From here on, ids get a listener and no field. The activity has no @Bind for title_city,
    // pay, title_number_layout, year_layout, typy39 or typy43, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.title_city, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Click calls finish, closing the activity.
        target.Click();
      }
    });
    // pay shows the popup the activity creates in initView, so initView must have run before this
    // listener can fire.
    view = finder.findRequiredView(source, R.id.pay, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // titleNumber switches the activity to entry-time mode before opening the shared date picker.
    // The year_layout listener below does the same for exit time.
    view = finder.findRequiredView(source, R.id.title_number_layout, "method 'titleNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.year_layout, "method 'yearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yearLayout();
      }
    });
    // typy39 and typy43 are control keys on the second panel. typy39 closes it and typy43 deletes
    // the last character, so neither reads a label and neither needs a field.
    view = finder.findRequiredView(source, R.id.typy39, "method 'typy39'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy39();
      }
    });
    // Last binding in the method. After this, every id listed above has its view fetched and,
    // where declared, its listener installed.
    view = finder.findRequiredView(source, R.id.typy43, "method 'typy43'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typy43();
      }
    });
  }

  /**
   * Clears each field bind assigned, in the same order, so the activity no longer holds those
   * views. The click listeners set in bind remain on their views and still reference the target.
   */
  @Override
  public void unbind(T target) {
    // Handlers such as typ(typ1) read these fields, so they depend on no click reaching the
    // activity after unbind.
    target.number = null;
    target.number_tow = null;
    target.year = null;
    target.WeChat_payment = null;
    target.treasure_payment = null;
    target.title_number = null;
    target.title_year = null;
    target.license_plate = null;
    target.city_type = null;
    target.city_type_tow = null;
    // The thirty-two first-panel key fields are cleared in id order, matching typ1 to typ32 in
    // bind.
    target.typ1 = null;
    target.typ2 = null;
    target.typ3 = null;
    target.typ4 = null;
    target.typ5 = null;
    target.typ6 = null;
    target.typ7 = null;
    target.typ8 = null;
    target.typ9 = null;
    target.typ10 = null;
    target.typ11 = null;
    target.typ12 = null;
    target.typ13 = null;
    target.typ14 = null;
    target.typ15 = null;
    target.typ16 = null;
    target.typ17 = null;
    target.typ18 = null;
    target.typ19 = null;
    target.typ20 = null;
    target.typ21 = null;
    target.typ22 = null;
    target.typ23 = null;
    target.typ24 = null;
    target.typ25 = null;
    target.typ26 = null;
    target.typ27 = null;
    target.typ28 = null;
    target.typ29 = null;
    target.typ30 = null;
    target.typ31 = null;
    target.typ32 = null;
    // Second-panel fields are cleared 1 to 38, then 40 to 42. This matches the method-only binding
    // for typy39 and the absence of a typy43 field.
    target.typy1 = null;
    target.typy2 = null;
    target.typy3 = null;
    target.typy4 = null;
    target.typy5 = null;
    target.typy6 = null;
    target.typy7 = null;
    target.typy8 = null;
    target.typy9 = null;
    target.typy10 = null;
    target.typy11 = null;
    target.typy12 = null;
    target.typy13 = null;
    target.typy14 = null;
    target.typy15 = null;
    target.typy16 = null;
    target.typy17 = null;
    target.typy18 = null;
    target.typy19 = null;
    target.typy20 = null;
    target.typy21 = null;
    target.typy22 = null;
    target.typy23 = null;
    target.typy24 = null;
    target.typy25 = null;
    target.typy26 = null;
    target.typy27 = null;
    target.typy28 = null;
    target.typy29 = null;
    target.typy30 = null;
    target.typy31 = null;
    target.typy32 = null;
    target.typy33 = null;
    target.typy34 = null;
    target.typy35 = null;
    target.typy36 = null;
    target.typy37 = null;
    target.typy38 = null;
    target.typy40 = null;
    target.typy41 = null;
    target.typy42 = null;
  }
}
