/*
 * Ties an Rx subscription to an Android Lifecycle. requestScope reads the current lifecycle event,
 * maps it through the correspondence function to a target event, and returns a Completable that
 * completes once a later event reaches or passes that target. b_2 is a constant mapping used by
 * the factory b, so the end of the scope does not depend on the current state. It throws when no
 * event has been recorded, and it delivers mapping failures as an error Completable.
 */
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.click.LifecycleEndMapper;

import io.reactivex.Observable;

import java.util.Comparator;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;


import io.reactivex.functions.Predicate;

import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleNotStartedException;
import com.uber.autodispose.OutsideScopeException;

import io.reactivex.internal.operators.completable.CompletableError;

public final class a_2 implements ScopeProvider {
    public static final int c = 0;
    public final LifecycleEventsObservable b;
    public final CorrespondingEventsFunction<Lifecycle.Event> a;

    static {
        LifecycleEndMapper defaultCorrespondingEvents = LifecycleEndMapper.NOOP_CONSUMER;
    }

    // Always maps to the event it was created with.
    public static final class b_2 implements CorrespondingEventsFunction {
        public final Lifecycle.Event e;

        public b_2(Lifecycle.Event event2) {
            e = event2;
        }

        @Override
        public final Object apply(Object obj) {
            return this.e;
        }
    }

    public a_2(Lifecycle lifecycle, CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents2) {
        b = new LifecycleEventsObservable(lifecycle);
        a = correspondingEvents2;
    }

    /**
     * For example, b(owner, ON_DESTROY) gives a scope that ends at ON_DESTROY even if it is
     * requested while the owner is only created.
     */
    public static a_2 b(LifecycleOwner owner, Lifecycle.Event event) {
        return new a_2(owner.getLifecycle(), new b_2(event));
    }

    @Override
    public final CompletableSource requestScope() {
        LifecycleEventsObservable lifecycleEventsObservable = b;
        // The cast requires a LifecycleRegistry. For example, STARTED (ordinal 3) maps to
        // ON_RESUME, and DESTROYED (ordinal 0) falls through to ON_DESTROY.
        // Event that moves the lifecycle on from its current state.
        // Must be pushed before getValue so the read below returns this event.
        lifecycleEventsObservable.backfillEvents();
        Lifecycle.Event event = b.getValue();
        CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents = a;
        // With no current event there is nothing to map, so the scope cannot be built.
        if (event == null) {
            throw new LifecycleNotStartedException();
        }
        Object related;
        try {
            related = correspondingEvents.apply(event);
        } catch (Exception e) {
            // OutsideScopeException is thrown straight to the caller, while any other mapping
            // failure becomes an error that subscribers receive.
            if (e instanceof OutsideScopeException) {
                throw e;
            }
            return new CompletableError(e);
        }
        LifecycleEventsObservable lifecycleEventsObservable2 = b;
        Comparator comparator;
        // Lifecycle.Event is an enum and so is Comparable, which means this branch is taken for
        // event values and compares them by declaration order.
        if (related instanceof Comparable) {
            comparator = (Comparator<Comparable>) Comparable::compareTo;
        } else {
            comparator = null;
        }
        // With related ON_STOP, a later ON_PAUSE does not match, but ON_STOP or ON_DESTROY does,
        // because their ordinals are equal or greater. Values that are not Comparable need an
        // exact equals match.
        Predicate<Object> selector = comparator != null ? e -> comparator.compare(e, related) >= 0 : e -> e.equals(related);
        // Drops the first item the observable gives a new subscriber, so that item can never end
        // the scope.
        Observable source = lifecycleEventsObservable2.skip(1);
        // takeUntil passes on the matching event and then completes, and ignoreElements turns this
        // into a Completable that finishes at that point.
        Observable takeUntil = source.takeUntil(selector);
        return takeUntil.ignoreElements();
    }
}
