/*
 * Orders elements by their sort values, casting both to HomepageIndexBean.CmsAppData and leaving
 * the comparison itself to CommonUtils.compareSort, so an element of any other type throws
 * ClassCastException.
 */
package app.trade.listener;

import app.common.CommonUtils;

import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean;

import java.util.Comparator;

public final class CmsAppSortComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return CommonUtils.compareSort(((HomepageIndexBean.CmsAppData) a).getSort(), ((HomepageIndexBean.CmsAppData) b).getSort());
    }
}
