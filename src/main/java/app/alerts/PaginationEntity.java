/*
 * One page of results: the rows plus four integers for total, page number, page size and page
 * count. Equality, hashing and the text form use all five values. No checks tie the counts to each
 * other or to the list size.
 */
package app.alerts;

import app.core.ErrorResultMapper;
import app.util.IntHashes;

import java.util.List;

public final class PaginationEntity<T> {
    /** The rows of the page: the list passed to the constructor. */
    public final List<? extends T> data;
    public final int page;
    public final int pageSize;
    public final int total;
    public final int totalPages;

    /**
     * After the list, arguments come in the order total, page, pageSize, totalPages, not in field
     * declaration order. Swapping the first two integers silently stores the total as the page
     * number.
     */
    public PaginationEntity(List<? extends T> list, int i, int i2, int i3, int i4) {
        this.data = list;
        this.total = i;
        this.page = i2;
        this.pageSize = i3;
        this.totalPages = i4;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaginationEntity)) {
            return false;
        }
        PaginationEntity paginationEntity = (PaginationEntity) other;
        // Every field takes part, so two pages with the same rows but a different page number are
        // unequal.
        if (!this.data.equals(paginationEntity.data) || this.total != paginationEntity.total || this.page != paginationEntity.page || this.pageSize != paginationEntity.pageSize || this.totalPages != paginationEntity.totalPages) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the data hash times 31, then folds in total, page and pageSize in turn
        // through IntHashes.combine with 31, and adds the totalPages hash last. Every field used
        // by equals feeds in, keeping equal pages on equal hashes.
        return Integer.hashCode(this.totalPages) + IntHashes.combine(this.pageSize, IntHashes.combine(this.page, IntHashes.combine(this.total, this.data.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PaginationEntity(data=");
        sb.append(this.data);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", totalPages=");
        return ErrorResultMapper.concatWithInt(sb, this.totalPages, ")");
    }
}
