package com.galbevel.connect.core.internal.config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of weak references. Objects can only be removed through its iterator.
 * To clear, clear the underlying list, or create a new list.
 */
public final class WeakReferenceList<T> implements Iterable<T> {

    /**
     * An iterator over a {@link WeakReferenceList}.
     */
    public static final class WeakReferenceListIterator<T> implements Iterator<T> {

        /**
         * The list being iterated over.
         */
        public WeakReferenceList<T> weakReferenceList;

        /**
         * The current index of the iterator.
         */
        public int index = 0;

        /**
         * Tracks whether or not {@link #remove()} may be called.
         */
        public boolean needsMove = false;

        /**
         * Constructs and iterator over this weak reference list.
         *
         * @param list a list to iterate over.
         */
        public WeakReferenceListIterator(WeakReferenceList<T> list) {
            weakReferenceList = list;
        }

        /**
         * Returns {@code true} if the iteration has more elements.
         *
         * @return {@code true} if the iterator has more elements.
         */
        @Override
        public boolean hasNext() {
            return index < weakReferenceList.size();
        }

        /**
         * Returns the next element in this iteration.
         *
         * @return the next element, or null if it has been collected.
         */
        @Override
        public T next() {
            if (index >= weakReferenceList.size()) {
                throw new NoSuchElementException();
            }
            T object = index >= 0 && index < weakReferenceList.references.size()
                    ? weakReferenceList.references.get(index).get() : null;
            needsMove = true;
            index++;
            return object;
        }

        /**
         * Removes the element last returned by {@link #next()}.
         * Throws an exception if {@link #next()} was not called since the last removal.
         */
        @Override
        public void remove() {
            if (!needsMove) {
                throw new IllegalStateException();
            }
            needsMove = false;
            int lastIndex = index - 1;
            if (lastIndex >= 0 && lastIndex < weakReferenceList.references.size()) {
                weakReferenceList.references.remove(lastIndex);
            }
            index--;
        }
    }

    /**
     * The underlying list of weak references.
     */
    public ArrayList<WeakReference<T>> references;

    /**
     * Creates a new weak reference list.
     */
    public WeakReferenceList() {
        references = new ArrayList<>();
    }

    /**
     * Returns true if the list currently contains the given value, in place of {@link java.util.List#contains(Object)}.
     * Will be true if any item in the list equals the value.
     *
     * @param value the object to check for equality.
     * @return true if the list contains the value.
     */
    public boolean contains(T value) {
        return indexOf(value) != -1;
    }

    /**
     * Returns the index of the provided value, or -1.
     * Compares by equality, not identity, IE: text and textCopy will both return a valid index as long
     * as {@link String#equals(Object)} returns true.
     *
     * @param value value to search for
     * @return the index of the given value, or -1 if not found.
     */
    public int indexOf(T value) {
        for (int i = 0; i < references.size(); i++) {
            T object = references.get(i).get();
            if (object != null && object.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the size of the underlying list.
     *
     * @return size of the underlying list.
     */
    public int size() {
        return references.size();
    }

    /**
     * Returns a weak iterator of this weak reference list.
     *
     * @return an iterator of this weak reference list.
     */
    @Override
    public Iterator<T> iterator() {
        return new WeakReferenceListIterator<>(this);
    }
}
