package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key for polymorphic context elements. It keeps the root base key through any nesting, together
 * with a cast function supplied by the caller.
 */
public abstract class ElementKey implements CoroutineContext.Key {
    public final Function1 safeCast;
    public final CoroutineContext.Key topmostKey;

    public ElementKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Nested keys always resolve to the outermost base key.
        this.topmostKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topmostKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // True for this key itself or for its topmost base key; e.g. a key built on a key built on
        // K matches K.
        return key == this || this.topmostKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Returns whatever safeCast yields, cast to Element.
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }
}
