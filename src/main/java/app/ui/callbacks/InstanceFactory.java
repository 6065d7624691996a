/*
 * Builds one object per call, chosen by kind. Most kinds give a new list adapter, one gives an API
 * client, and two give the shared constants Unit.INSTANCE and Boolean.TRUE. The static FACTORY_n
 * fields provide one ready instance for each kind from 0 to 19, so callers can pass them wherever
 * a Function0 supplier is expected. Each call on those instances still creates a fresh adapter.
 */
package app.ui.callbacks;

import app.adapter.SeriesListAdapter3;
import app.adapter.ImageAspectAdapter;
import app.adapter.CommentAdapter;
import app.adapter.FollowerAdapter;
import app.adapter.InvitedUserAdapter;
import app.adapter.InvitedVipAdapter;
import app.adapter.TabItemAdapter;
import app.adapter.FollowerAdapter;
import app.adapter.CalendarDateAdapter;
import app.adapter.SeriesListAdapter2;
import app.adapter.CoinRechargeOrderAdapter;
import app.adapter.ImageGridAdapter;
import app.adapter.SeriesInfoAdapter;
import app.adapter.SeriesRoleAdapter;
import app.adapter.EpisodeAdapter;
import app.adapter.SeriesTitleAdapter;
import app.adapter.CategoryTabAdapter;
import api.NovelApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda implements Function0 {
  /**
   * All shared instances are built with arity 0, which matches invoke taking no arguments.
   */
  public static final InstanceFactory FACTORY_0 = new InstanceFactory(0, 0);

  public static final InstanceFactory FACTORY_1 = new InstanceFactory(0, 1);

  public static final InstanceFactory FACTORY_10 = new InstanceFactory(0, 10);

  public static final InstanceFactory FACTORY_11 = new InstanceFactory(0, 11);

  public static final InstanceFactory FACTORY_12 = new InstanceFactory(0, 12);

  public static final InstanceFactory FACTORY_13 = new InstanceFactory(0, 13);

  public static final InstanceFactory FACTORY_14 = new InstanceFactory(0, 14);

  public static final InstanceFactory FACTORY_15 = new InstanceFactory(0, 15);

  public static final InstanceFactory FACTORY_16 = new InstanceFactory(0, 16);

  public static final InstanceFactory FACTORY_17 = new InstanceFactory(0, 17);

  public static final InstanceFactory FACTORY_18 = new InstanceFactory(0, 18);

  public static final InstanceFactory FACTORY_19 = new InstanceFactory(0, 19);

  public static final InstanceFactory FACTORY_2 = new InstanceFactory(0, 2);

  public static final InstanceFactory FACTORY_3 = new InstanceFactory(0, 3);

  public static final InstanceFactory FACTORY_4 = new InstanceFactory(0, 4);

  public static final InstanceFactory FACTORY_5 = new InstanceFactory(0, 5);

  public static final InstanceFactory FACTORY_6 = new InstanceFactory(0, 6);

  public static final InstanceFactory FACTORY_7 = new InstanceFactory(0, 7);

  public static final InstanceFactory FACTORY_8 = new InstanceFactory(0, 8);

  public static final InstanceFactory FACTORY_9 = new InstanceFactory(0, 9);

  /**
   * Chooses the branch of invoke and never changes after construction.
   */
  public final int kind;

  /**
   * The arity is handed to Lambda unchanged, and kind selects what invoke returns.
   */
  public InstanceFactory(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      // Kind 19 has no case of its own, so it and any value outside 0 to 18 fall to this default
      // and get a CategoryTabAdapter.
      default:
        return new CategoryTabAdapter();
      case 0:
        return new SeriesListAdapter3();
      case 1:
        return new ImageAspectAdapter();
      case 2:
        return new CommentAdapter();
      case 3:
        // Kinds 3 and 7 both produce a FollowerAdapter.
        return new FollowerAdapter();
      case 4:
        return new InvitedUserAdapter();
      case 5:
        return new InvitedVipAdapter();
      case 6:
        return new TabItemAdapter();
      case 7:
        return new FollowerAdapter();
      case 8:
        return new CalendarDateAdapter();
      case 9:
        return new SeriesListAdapter2();
      case 10:
        return new NovelApi();
      case 11:
        // Returns the shared Unit instance rather than a new object.
        return Unit.INSTANCE;
      case 12:
        return new CoinRechargeOrderAdapter();
      case 13:
        return new ImageGridAdapter();
      case 14:
        // Returns the shared Boolean.TRUE constant, so every call yields the same object.
        return Boolean.TRUE;
      case 15:
        return new SeriesInfoAdapter();
      case 16:
        return new SeriesRoleAdapter();
      case 17:
        // Kind 17 leaves the switch and reaches the return after it, giving an EpisodeAdapter.
        break;
      case 18:
        return new SeriesTitleAdapter();
    }
    // Only kind 17 reaches this line; every other kind returns inside the switch.
    return new EpisodeAdapter();
  }
}
