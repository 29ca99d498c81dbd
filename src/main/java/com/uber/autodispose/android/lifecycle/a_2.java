package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.click.LifecycleEndMapper;

import sources.TakeUntilSource;
import sources.CompletableWrapper;
import sources.LifecycleEventsSource;

import java.util.Comparator;

import scope.ScopeProvider;

import reactive.CompletableSource;

import invoice.ComparatorPredicate;
import invoice.LambdaGroup;

import predicates.EventSelector;

import functional.ThrowingFunction;
import functional.NullEventException;
import functional.CheckedFunctionException;

import completable.ErrorCompletable;

/**
 * Scope that completes when the lifecycle emits the event chosen by the mapping function a.
 */
public final class a_2 implements ScopeProvider {
    public static final int c = 0;
    public final LifecycleEventsObservable b;
    public final ThrowingFunction<Lifecycle.Event> a;

    static {
        LifecycleEndMapper defaultCorrespondingEvents = LifecycleEndMapper.NOOP_CONSUMER;
    }

    // Always maps to the event it was created with.
    public static final class b_2 implements ThrowingFunction {
        public final Lifecycle.Event e;

        public b_2(Lifecycle.Event event2) {
            e = event2;
        }

        @Override
        public final Object apply(Object obj) {
            return this.e;
        }
    }

    public a_2(Lifecycle lifecycle, ThrowingFunction<Lifecycle.Event> correspondingEvents2) {
        b = new LifecycleEventsObservable(lifecycle);
        a = correspondingEvents2;
    }

    /**
     * The scope ends at the given event whatever state the lifecycle is in.
     */
    public static a_2 b(LifecycleOwner owner, Lifecycle.Event event) {
        return new a_2(owner.getLifecycle(), new b_2(event));
    }

    @Override
    public final CompletableSource requestScope() {
        LifecycleEventsObservable lifecycleEventsObservable = b;
        // The cast requires a LifecycleRegistry. For example, STARTED (ordinal 3) maps to
        // ON_RESUME, and DESTROYED (ordinal 0) falls through to ON_DESTROY.
        int ordinal = ((LifecycleRegistry) lifecycleEventsObservable.e).getCurrentState().ordinal();
        // Event that moves the lifecycle on from its current state.
        Lifecycle.Event nextEvent = ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? Lifecycle.Event.ON_DESTROY : Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_START : Lifecycle.Event.ON_CREATE;
        // Must be pushed before getValue so the read below returns this event.
        lifecycleEventsObservable.f.onNext(nextEvent);
        Lifecycle.Event event = b.f.getValue();
        ThrowingFunction<Lifecycle.Event> correspondingEvents = a;
        if (event == null) {
            throw new NullEventException();
        }
        Object related;
        try {
            related = correspondingEvents.apply(event);
        } catch (Exception e) {
            // CheckedFunctionException propagates to the caller. Any other failure becomes an
            // error completable.
            if (e instanceof CheckedFunctionException) {
                throw e;
            }
            return new ErrorCompletable(e);
        }
        LifecycleEventsObservable lifecycleEventsObservable2 = b;
        Comparator comparator;
        // Comparable results are matched through compareTo. Other results go through LambdaGroup.
        if (related instanceof Comparable) {
            comparator = (Comparator<Comparable>) Comparable::compareTo;
        } else {
            comparator = null;
        }
        EventSelector selector = comparator != null ? new ComparatorPredicate(comparator, related) : new LambdaGroup(related, 13);
        LifecycleEventsSource source = new LifecycleEventsSource<>(lifecycleEventsObservable2);
        TakeUntilSource takeUntil = new TakeUntilSource<>(source, selector);
        return new CompletableWrapper<>(takeUntil);
    }
}
