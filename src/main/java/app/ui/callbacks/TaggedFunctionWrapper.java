package app.ui.callbacks;

/**
 * Observer that forwards every value to the wrapped function; equality and hash follow that function.
 */
public final class TaggedFunctionWrapper implements androidx.lifecycle.G_2, x4.f_2 {
    /**
     * Every method switches on tag, but all values, including those outside 0 to 18, take the same
     * path. Tag therefore never changes behaviour, and equals and hashCode leave it out.
     */
    public final int tag;
    /**
     * The handler must also be a k4.a_2, because a(), equals and hashCode cast it to that type and
     * throw ClassCastException otherwise. A null handler passes those casts but makes b() and
     * hashCode throw NullPointerException.
     */
    public final w4.l_2 handler;

    /**
     * Both arguments are stored as given with no check, so a handler of the wrong type fails only
     * when it is first used.
     */
    public TaggedFunctionWrapper(int tag, w4.l_2 handler) {
        this.tag = tag;
        this.handler = handler;
    }

    /**
     * Exposes the wrapped handler so that equals in other wrappers can compare against it. It
     * returns the same reference every time, never a copy.
     */
    @Override
    public final k4.a_2 a() {
        switch (this.tag) {
            case 0:
                return (k4.a_2) this.handler;
            case 1:
                return (k4.a_2) this.handler;
            case 2:
                return (k4.a_2) this.handler;
            case 3:
                return (k4.a_2) this.handler;
            case 4:
                return (k4.a_2) this.handler;
            case 5:
                return (k4.a_2) this.handler;
            case 6:
                return (k4.a_2) this.handler;
            case 7:
                return (k4.a_2) this.handler;
            case 8:
                return (k4.a_2) this.handler;
            case 9:
                return (k4.a_2) this.handler;
            case 10:
                return (k4.a_2) this.handler;
            case 11:
                return (k4.a_2) this.handler;
            case 12:
                return (k4.a_2) this.handler;
            case 13:
                return (k4.a_2) this.handler;
            case 14:
                return (k4.a_2) this.handler;
            case 15:
                return (k4.a_2) this.handler;
            case 16:
                return (k4.a_2) this.handler;
            case 17:
                return (k4.a_2) this.handler;
            case 18:
                return (k4.a_2) this.handler;
            default:
                return (k4.a_2) this.handler;
        }
    }

    /**
     * Passes the value straight to the handler, null included, and drops whatever n returns. An
     * exception thrown by the handler reaches the caller unchanged.
     */
    @Override
    public final void b(Object obj) {
        switch (this.tag) {
            case 0:
                this.handler.n(obj);
                return;
            case 1:
                this.handler.n(obj);
                return;
            case 2:
                this.handler.n(obj);
                return;
            case 3:
                this.handler.n(obj);
                return;
            case 4:
                this.handler.n(obj);
                return;
            case 5:
                this.handler.n(obj);
                return;
            case 6:
                this.handler.n(obj);
                return;
            case 7:
                this.handler.n(obj);
                return;
            case 8:
                this.handler.n(obj);
                return;
            case 9:
                this.handler.n(obj);
                return;
            case 10:
                this.handler.n(obj);
                return;
            case 11:
                this.handler.n(obj);
                return;
            case 12:
                this.handler.n(obj);
                return;
            case 13:
                this.handler.n(obj);
                return;
            case 14:
                this.handler.n(obj);
                return;
            case 15:
                this.handler.n(obj);
                return;
            case 16:
                this.handler.n(obj);
                return;
            case 17:
                this.handler.n(obj);
                return;
            case 18:
                this.handler.n(obj);
                return;
            default:
                this.handler.n(obj);
                return;
        }
    }

    /**
     * The result depends on x4.j_2.a applied to this handler and the other object's a() result,
     * whatever either tag is. Any observer that reports a matching function from a() can therefore
     * compare equal, not only this class.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        boolean isObserver;
        switch (this.tag) {
            case 0:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                // Null, or any object that is not both an observer and an x4.f_2, gives false
                // before any cast, so foreign types never throw here. This handler is cast only on
                // the matching branch.
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 1:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 2:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 3:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 4:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 5:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 6:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 7:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 8:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 9:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 10:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 11:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 12:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 13:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 14:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 15:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 16:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 17:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            case 18:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
            default:
                isObserver = obj instanceof androidx.lifecycle.G_2;
                result = (isObserver && (obj instanceof x4.f_2)) ? x4.j_2.a((k4.a_2) this.handler, ((x4.f_2) obj).a()) : false;
                break;
        }
        return result;
    }

    /**
     * Hashes the handler alone and ignores tag, as equals does. For example, two instances with
     * tags 3 and 7 around one handler give identical hashes.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        switch (this.tag) {
            case 0:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 1:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 2:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 3:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 4:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 5:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 6:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 7:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 8:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 9:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 10:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 11:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 12:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 13:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 14:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 15:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 16:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 17:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            case 18:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
            default:
                hashCode = ((k4.a_2) this.handler).hashCode();
                break;
        }
        return hashCode;
    }
}
