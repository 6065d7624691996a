/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer, forwarding each changed value
 * to that function. It also exposes the function through FunctionAdapter, and equals and hashCode
 * depend only on that function. As a result, two wrappers around the same function compare and
 * hash alike. The int index picks a switch branch in every method, but all branches, including
 * default, behave identically, so any index value works.
 */
package app.compat2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

/**
 * Equality uses the wrapped function, not the wrapper instance, so separately created wrappers
 * around one function count as the same observer.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {
    /**
     * Selects a switch branch only. No branch reads it beyond that, and it takes no part in
     * equality or hashing.
     */
    public final int index;
    /**
     * The function every changed value is forwarded to. Nothing checks it for null, so a null here
     * fails on the first onChanged or hashCode call.
     */
    public final Function1 delegate;

    /**
     * Both values are stored as given, with no validation; the index is not range-checked.
     */
    public ObserverWrapper(int index, Function1 resultCallback) {
        this.index = index;
        this.delegate = resultCallback;
    }

    @Override // app.runtime.ValueProvider
    public final Function getFunctionDelegate() {
        // Every case returns the same delegate. The index changes nothing about the result.
        switch (this.index) {
            case 0:
                // Function1 extends Kotlin's Function, so this cast does not fail for a non-null
                // delegate.
                return (Function) this.delegate;
            case 1:
                return (Function) this.delegate;
            case 2:
                return (Function) this.delegate;
            case 3:
                return (Function) this.delegate;
            case 4:
                return (Function) this.delegate;
            case 5:
                return (Function) this.delegate;
            case 6:
                return (Function) this.delegate;
            case 7:
                return (Function) this.delegate;
            case 8:
                return (Function) this.delegate;
            case 9:
                return (Function) this.delegate;
            case 10:
                return (Function) this.delegate;
            case 11:
                return (Function) this.delegate;
            case 12:
                return (Function) this.delegate;
            case 13:
                return (Function) this.delegate;
            case 14:
                return (Function) this.delegate;
            case 15:
                return (Function) this.delegate;
            case 16:
                return (Function) this.delegate;
            case 17:
                return (Function) this.delegate;
            case 18:
                return (Function) this.delegate;
            case 19:
                return (Function) this.delegate;
            case 20:
                return (Function) this.delegate;
            case 21:
                return (Function) this.delegate;
            case 22:
                return (Function) this.delegate;
            case 23:
                return (Function) this.delegate;
            case 24:
                return (Function) this.delegate;
            case 25:
                return (Function) this.delegate;
            case 26:
                return (Function) this.delegate;
            case 27:
                return (Function) this.delegate;
            case 28:
                return (Function) this.delegate;
            // Indices below 0 or above 28 land here and get the same delegate as every numbered
            // case.
            default:
                return (Function) this.delegate;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch forwards the value as received, including null, and discards whatever invoke
        // returns.
        switch (this.index) {
            case 0:
                // Any exception thrown by the delegate propagates out to whoever dispatched the
                // change.
                this.delegate.invoke(obj);
                break;
            case 1:
                this.delegate.invoke(obj);
                break;
            case 2:
                this.delegate.invoke(obj);
                break;
            case 3:
                this.delegate.invoke(obj);
                break;
            case 4:
                this.delegate.invoke(obj);
                break;
            case 5:
                this.delegate.invoke(obj);
                break;
            case 6:
                this.delegate.invoke(obj);
                break;
            case 7:
                this.delegate.invoke(obj);
                break;
            case 8:
                this.delegate.invoke(obj);
                break;
            case 9:
                this.delegate.invoke(obj);
                break;
            case 10:
                this.delegate.invoke(obj);
                break;
            case 11:
                this.delegate.invoke(obj);
                break;
            case 12:
                this.delegate.invoke(obj);
                break;
            case 13:
                this.delegate.invoke(obj);
                break;
            case 14:
                this.delegate.invoke(obj);
                break;
            case 15:
                this.delegate.invoke(obj);
                break;
            case 16:
                this.delegate.invoke(obj);
                break;
            case 17:
                this.delegate.invoke(obj);
                break;
            case 18:
                this.delegate.invoke(obj);
                break;
            case 19:
                this.delegate.invoke(obj);
                break;
            case 20:
                this.delegate.invoke(obj);
                break;
            case 21:
                this.delegate.invoke(obj);
                break;
            case 22:
                this.delegate.invoke(obj);
                break;
            case 23:
                this.delegate.invoke(obj);
                break;
            case 24:
                this.delegate.invoke(obj);
                break;
            case 25:
                this.delegate.invoke(obj);
                break;
            case 26:
                this.delegate.invoke(obj);
                break;
            case 27:
                this.delegate.invoke(obj);
                break;
            case 28:
                this.delegate.invoke(obj);
                break;
            default:
                // Out-of-range indices still forward the value, just like the numbered cases.
                this.delegate.invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // A match needs the other object to be both an Observer and a FunctionAdapter whose
        // function equals this one. The other object's index is never compared, so wrappers with
        // indices 0 and 5 around one function are equal.
        switch (this.index) {
            case 0:
                // null fails both instanceof checks, so equals(null) is false in every branch.
                if (obj instanceof Observer) {
                    // An Observer that does not expose a function delegate never equals this
                    // wrapper, even if it would react the same way.
                    if (obj instanceof FunctionAdapter) {
                        // Intrinsics.areEqual is a null-safe equals call on the two function
                        // objects. Whether two lambdas match therefore depends on the function's
                        // own equals.
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 1:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 2:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 3:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 4:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 5:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 6:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 7:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 8:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 9:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 10:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 11:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 12:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 13:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 14:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 15:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 16:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 17:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 18:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 19:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 20:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 21:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 22:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 23:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 24:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 25:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 26:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 27:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            case 28:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
            default:
                // The default branch applies the same two checks as each numbered case, so
                // equality never depends on the index.
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionAdapter) {
                        return Intrinsics.areEqual((Function) this.delegate, ((FunctionAdapter) obj).getFunctionDelegate());
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from the delegate alone, matching equals, which also compares only the
        // delegate. Wrappers that are equal therefore share a hash code.
        switch (this.index) {
            case 0:
                // Calls hashCode on the delegate directly, so a null delegate throws here instead
                // of hashing to 0.
                return ((Function) this.delegate).hashCode();
            case 1:
                return ((Function) this.delegate).hashCode();
            case 2:
                return ((Function) this.delegate).hashCode();
            case 3:
                return ((Function) this.delegate).hashCode();
            case 4:
                return ((Function) this.delegate).hashCode();
            case 5:
                return ((Function) this.delegate).hashCode();
            case 6:
                return ((Function) this.delegate).hashCode();
            case 7:
                return ((Function) this.delegate).hashCode();
            case 8:
                return ((Function) this.delegate).hashCode();
            case 9:
                return ((Function) this.delegate).hashCode();
            case 10:
                return ((Function) this.delegate).hashCode();
            case 11:
                return ((Function) this.delegate).hashCode();
            case 12:
                return ((Function) this.delegate).hashCode();
            case 13:
                return ((Function) this.delegate).hashCode();
            case 14:
                return ((Function) this.delegate).hashCode();
            case 15:
                return ((Function) this.delegate).hashCode();
            case 16:
                return ((Function) this.delegate).hashCode();
            case 17:
                return ((Function) this.delegate).hashCode();
            case 18:
                return ((Function) this.delegate).hashCode();
            case 19:
                return ((Function) this.delegate).hashCode();
            case 20:
                return ((Function) this.delegate).hashCode();
            case 21:
                return ((Function) this.delegate).hashCode();
            case 22:
                return ((Function) this.delegate).hashCode();
            case 23:
                return ((Function) this.delegate).hashCode();
            case 24:
                return ((Function) this.delegate).hashCode();
            case 25:
                return ((Function) this.delegate).hashCode();
            case 26:
                return ((Function) this.delegate).hashCode();
            case 27:
                return ((Function) this.delegate).hashCode();
            case 28:
                return ((Function) this.delegate).hashCode();
            default:
                // Indices outside 0..28 hash the same way as the numbered cases.
                return ((Function) this.delegate).hashCode();
        }
    }
}
