/*
 * Inherits the whole ordering of InitialSortComparator and passes the adapter through its
 * constructor.
 */
package at.valtano.weatherinfo.pager;

/**
 * Orders the entries again after an add, in the order of the first sort.
 */
final class AddSortComparator extends InitialSortComparator {

    AddSortComparator(EventListAdapter adapter) {
        super(adapter);
    }
}
