/*
 * Adapts a Kotlin one-argument function into a LiveData observer that also reports that function
 * as its delegate, so observers built from the same function compare equal. onChanged calls the
 * function with each value and getFunctionDelegate exposes it. equals and hashCode both read the
 * same function, which keeps the two consistent. Every method switches on the tag, yet every
 * branch of every switch does the same thing, so the tag never changes a result. An instance holds
 * no state besides the two final fields set in the constructor.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards every value to the wrapped function; equality and hash follow that function.
 */
public final class TaggedFunctionWrapper implements Observer, FunctionAdapter {
    /**
     * The tag is used only to select a switch branch. Since every branch in this class is
     * identical, two wrappers that differ only in tag behave the same.
     */
    public final int tag;
    /**
     * The handler must also be a Function, because getFunctionDelegate(), equals and hashCode cast
     * it to that type and throw ClassCastException otherwise. A null handler passes those casts but
     * makes onChanged() and hashCode throw NullPointerException.
     */
    public final Function1 handler;

    /**
     * Neither argument is checked, so a handler that breaks the rules on the field above is
     * noticed only when a method first uses it.
     */
    public TaggedFunctionWrapper(int tag, Function1 handler) {
        this.tag = tag;
        this.handler = handler;
    }

    /**
     * Lets comparisons see through the wrapper to the function it holds, and equals below relies
     * on this same method on the other object.
     */
    @Override
    public final Function getFunctionDelegate() {
        // Tags 0 through 18 have their own cases, and every other value, negative or large, falls
        // to default. All twenty branches return the same handler.
        switch (this.tag) {
            case 0:
                // The cast only checks the type and returns the same object, so callers get the
                // very handler given to the constructor.
                return (Function) this.handler;
            case 1:
                return (Function) this.handler;
            case 2:
                return (Function) this.handler;
            case 3:
                return (Function) this.handler;
            case 4:
                return (Function) this.handler;
            case 5:
                return (Function) this.handler;
            case 6:
                return (Function) this.handler;
            case 7:
                return (Function) this.handler;
            case 8:
                return (Function) this.handler;
            case 9:
                return (Function) this.handler;
            case 10:
                return (Function) this.handler;
            case 11:
                return (Function) this.handler;
            case 12:
                return (Function) this.handler;
            case 13:
                return (Function) this.handler;
            case 14:
                return (Function) this.handler;
            case 15:
                return (Function) this.handler;
            case 16:
                return (Function) this.handler;
            case 17:
                return (Function) this.handler;
            case 18:
                return (Function) this.handler;
            // For example, a wrapper made with tag 42 reaches this branch and returns its handler
            // exactly as tag 0 would.
            default:
                return (Function) this.handler;
        }
    }

    /**
     * Passes the value straight to the handler, null included, and drops whatever invoke returns.
     * An exception thrown by the handler reaches the caller unchanged.
     */
    @Override
    public final void onChanged(Object obj) {
        // As in the delegate getter, the tag picks one of twenty identical branches, so no value
        // is filtered or changed on the way.
        switch (this.tag) {
            case 0:
                // The handler runs on the calling thread, and this method returns only after the
                // handler finishes.
                this.handler.invoke(obj);
                return;
            case 1:
                // Tags 1 through 18 repeat this call unchanged.
                this.handler.invoke(obj);
                return;
            case 2:
                this.handler.invoke(obj);
                return;
            case 3:
                this.handler.invoke(obj);
                return;
            case 4:
                this.handler.invoke(obj);
                return;
            case 5:
                this.handler.invoke(obj);
                return;
            case 6:
                this.handler.invoke(obj);
                return;
            case 7:
                this.handler.invoke(obj);
                return;
            case 8:
                this.handler.invoke(obj);
                return;
            case 9:
                this.handler.invoke(obj);
                return;
            case 10:
                this.handler.invoke(obj);
                return;
            case 11:
                this.handler.invoke(obj);
                return;
            case 12:
                this.handler.invoke(obj);
                return;
            case 13:
                this.handler.invoke(obj);
                return;
            case 14:
                this.handler.invoke(obj);
                return;
            case 15:
                this.handler.invoke(obj);
                return;
            case 16:
                this.handler.invoke(obj);
                return;
            case 17:
                this.handler.invoke(obj);
                return;
            case 18:
                this.handler.invoke(obj);
                return;
            // Tags outside 0 to 18 end up here and still forward the value the same way.
            default:
                this.handler.invoke(obj);
                return;
        }
    }

    /**
     * The result depends on Intrinsics.areEqual applied to this handler and the other object's
     * getFunctionDelegate() result, whatever either tag is. Any observer that reports a matching
     * function from getFunctionDelegate() can therefore compare equal, not only this class.
     */
    @Override
    public final boolean equals(Object obj) {
        // result is assigned in every branch below and returned unchanged after the switch.
        boolean result;
        boolean isObserver;
        // The switch has no effect on the outcome because each branch runs the same test.
        switch (this.tag) {
            case 0:
                isObserver = obj instanceof Observer;
                // Null, or any object that is not both an observer and an FunctionAdapter, gives false
                // before any cast, so foreign types never throw here. This handler is cast only on
                // the matching branch.
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 1:
                isObserver = obj instanceof Observer;
                // For example, wrappers with tags 1 and 5 around one handler h compare equal: the
                // other's delegate is h, and areEqual(h, h) calls h.equals(h), which is true for
                // any reflexive equals.
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 2:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 3:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 4:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 5:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 6:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 7:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 8:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 9:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 10:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 11:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 12:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 13:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 14:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 15:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 16:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 17:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            case 18:
                isObserver = obj instanceof Observer;
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
            default:
                isObserver = obj instanceof Observer;
                // Here too the handler's own equals decides, so two distinct function objects that
                // equal each other make their wrappers equal as well.
                result = (isObserver && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual((Function) this.handler, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
                break;
        }
        // Between two wrappers, equality is symmetric as long as their handlers' equals is
        // symmetric, because each side compares its own handler with the other's.
        return result;
    }

    /**
     * This is overridden together with equals above, so wrappers judged equal also share a hash.
     */
    @Override
    public final int hashCode() {
        // The handler's own hash is returned, so equal wrappers, which hold equal handlers, get
        // equal hashes as long as the handler's equals and hashCode agree.
        int hashCode;
        // For example, wrappers with tags 3 and 17 around the same handler h both return
        // h.hashCode(), which matches the equals result for that pair.
        switch (this.tag) {
            case 0:
                // The cast leaves the value unchanged, so the hash is exactly what the handler
                // computes and stays stable only while the handler's own hash does.
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 1:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 2:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 3:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 4:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 5:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 6:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 7:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 8:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 9:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 10:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 11:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 12:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 13:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 14:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 15:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 16:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 17:
                hashCode = ((Function) this.handler).hashCode();
                break;
            case 18:
                hashCode = ((Function) this.handler).hashCode();
                break;
            default:
                // Out-of-range tags hash the same way, so changing a tag never moves a wrapper to
                // another bucket of a hash-based map.
                hashCode = ((Function) this.handler).hashCode();
                break;
        }
        // The hash ignores the tag, so a fresh wrapper around an existing handler can look up or
        // remove the entry stored for an earlier wrapper in a hash-based collection.
        return hashCode;
    }
}
