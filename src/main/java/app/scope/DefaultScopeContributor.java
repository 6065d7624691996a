/*
 * Implements ScopeContributors as a no-op. Each method checks its non-null parameters through
 * Intrinsics and then contributes nothing. The add methods leave the passed list or collection
 * untouched. The three name getters each return a new empty ArrayList. postProcessProperty hands
 * back the property it was given.
 */
package app.scope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;


import app.overlay.ComponentHolder;

public final class DefaultScopeContributor implements ScopeContributors {
    /**
     * Leaves arrayList unchanged; arrayList itself is not null-checked, so a null list passes
     * without error.
     */
    public final void addFunctions(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
    }

    public final void addFunctionsByName(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef, Name name, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
        Intrinsics.checkNotNullParameter(name, "name");
    }

    /**
     * descriptorList is typed as a plain Collection here rather than an ArrayList, and it is
     * neither checked nor modified.
     */
    public final void addNonDeclaredFunctions(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef, Name name, Collection descriptorList) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
        Intrinsics.checkNotNullParameter(name, "name");
    }

    public final void addProperties(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef, Name name, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
        Intrinsics.checkNotNullParameter(name, "name");
    }

    /**
     * Returns a fresh empty list on every call, so a caller may add to it without affecting later
     * results.
     */
    public final ArrayList getClassNames(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
        return new ArrayList();
    }

    public final ArrayList getNestedClassNames(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
        return new ArrayList();
    }

    public final ArrayList getSyntheticExtensionNames(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(classDescriptorRef, "thisDescriptor");
        return new ArrayList();
    }

    /**
     * Unlike the other methods, this one does not null-check classDescriptorRef. Because the
     * property comes back unchanged, post-processing here is the identity and callers keep their
     * original descriptor.
     */
    public final PropertyDescriptor postProcessProperty(ComponentHolder componentHolder, ClassDescriptor classDescriptorRef, PropertyDescriptor propertyDescriptor) {
        Intrinsics.checkNotNullParameter(componentHolder, "$context_receiver_0");
        Intrinsics.checkNotNullParameter(propertyDescriptor, "propertyDescriptor");
        return propertyDescriptor;
    }
}
