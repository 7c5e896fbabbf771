package com.syveno.android.core.manage;

import com.syveno.android.core.common.IXLog;

import ix.IxItemOrder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory orders, one list per account id. Orders are matched by id within their account. No
 * broadcast is sent from here: the trade handlers broadcast after calling in.
 */
public class IXOrderManage {
    /**
     * 订单列表数据
     */
    private volatile ConcurrentHashMap<Long, ArrayList<IxItemOrder.item_order>> mOrderList = new ConcurrentHashMap<>();

    private IXOrderManage() {
    }

    /**
     * 获取实例
     */
    public static IXOrderManage getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The raw map keyed by account id; IXDataManager clears it in place.
     */
    public ConcurrentHashMap<Long, ArrayList<IxItemOrder.item_order>> getmOrderList() {
        return mOrderList;
    }

    /**
     * 返回账号的订单数据集. An empty list is created on first access, so this never returns null.
     */
    private ArrayList<IxItemOrder.item_order> getAccountOrders(long accountId) {
        ArrayList<IxItemOrder.item_order> orders = mOrderList.get(accountId);
        if (orders == null) {
            orders = new ArrayList<>();
            mOrderList.put(accountId, orders);
        }
        return orders;
    }

    /**
     * @return 没找到 返回-1;找着 返回index
     */
    private int indexOf(List<IxItemOrder.item_order> orders, long id) {
        for (int i = 0, n = orders.size(); i < n; ++i) {
            if (orders.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the order to its account's list, replacing the one with the same id if known.
     */
    private void putOrder(ArrayList<IxItemOrder.item_order> orders, IxItemOrder.item_order order) {
        int index = indexOf(orders, order.getId());
        if (index == -1) {
            orders.add(order);
        } else {
            orders.set(index, order);
        }
    }

    /**
     * 添加订单
     */
    public synchronized void addOrder(IxItemOrder.item_order order) {
        putOrder(getAccountOrders(order.getAccountid()), order);
    }

    /**
     * 添加订单列表. The whole batch is stored under the account of its first order, and the other
     * accounts' lists are cleared in place. Null or empty input changes nothing.
     */
    public synchronized void addOrders(List<IxItemOrder.item_order> orders) {
        if (orders == null || orders.size() == 0) {
            return;
        }
        long freshAccountId = orders.get(0).getAccountid();
        ArrayList<IxItemOrder.item_order> accountOrders = getAccountOrders(freshAccountId);
        for (IxItemOrder.item_order order : orders) {
            putOrder(accountOrders, order);
        }

        // 清除其他账号的订单
        Iterator<Map.Entry<Long, ArrayList<IxItemOrder.item_order>>> iterator = mOrderList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, ArrayList<IxItemOrder.item_order>> next = iterator.next();
            if (next.getKey() != freshAccountId) {
                next.getValue().clear();
            }
        }
        IXLog.d("tcpserver addOrders后 Order数量 size=" + accountOrders.size());
    }

    /**
     * 更新订单. Replaces the order with the same id; an unknown id changes nothing.
     */
    public synchronized void updateOrder(IxItemOrder.item_order order) {
        ArrayList<IxItemOrder.item_order> orders = getAccountOrders(order.getAccountid());
        int index = indexOf(orders, order.getId());
        if (index != -1) {
            orders.set(index, order);
        }
    }

    /**
     * 删除订单. Removes the order with the same id from its account's list.
     */
    public synchronized void deleteOrder(IxItemOrder.item_order order) {
        ArrayList<IxItemOrder.item_order> orders = getAccountOrders(order.getAccountid());
        int index = indexOf(orders, order.getId());
        if (index != -1) {
            orders.remove(index);
        }
    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        private static final IXOrderManage INSTANCE = new IXOrderManage();
    }
}
