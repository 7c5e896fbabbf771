/*
 * Keeps twenty-two thread-safe integer counters, one per list of the initial download, so that one
 * instance can be compared against another. The constructor, init and reset all write one value
 * into every counter through setAll, which walks the counters array. checkCompletion walks the
 * same array index by index against a second instance. The getters hand out the live AtomicInteger
 * objects, so callers update the counts in place rather than through setters.
 */
package com.syveno.android.core.manage.bean;

import com.syveno.android.core.common.IXLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One counter per list of the initial data download. Used both for the counts received and for
 * the expected totals.
 */
public class IXUserLoginTotal {
    /**
     * These fields must stay declared above the counters array, because field initializers run in
     * text order and moving the array above them would fill it with nulls. A new counter must also
     * be added to the array, or init, reset and checkCompletion will skip it.
     */
    private final AtomicInteger sym_total = new AtomicInteger();
    private final AtomicInteger symcata_total = new AtomicInteger();
    private final AtomicInteger symsub_total = new AtomicInteger();
    private final AtomicInteger symhot_total = new AtomicInteger();
    private final AtomicInteger company_total = new AtomicInteger();
    private final AtomicInteger accgroup_total = new AtomicInteger();
    private final AtomicInteger accgroup_symcata_total = new AtomicInteger();
    private final AtomicInteger margin_set_total = new AtomicInteger();
    private final AtomicInteger holiday_total = new AtomicInteger();
    private final AtomicInteger holiday_cata_total = new AtomicInteger();
    private final AtomicInteger schedule_total = new AtomicInteger();
    private final AtomicInteger schedule_cata_total = new AtomicInteger();
    private final AtomicInteger holiday_margin_total = new AtomicInteger();
    private final AtomicInteger schedule_margin_total = new AtomicInteger();
    private final AtomicInteger account_total = new AtomicInteger();
    private final AtomicInteger language_total = new AtomicInteger();
    private final AtomicInteger sym_label_total = new AtomicInteger();
    private final AtomicInteger order_total = new AtomicInteger();
    private final AtomicInteger position_total = new AtomicInteger();
    private final AtomicInteger deal_total = new AtomicInteger();
    private final AtomicInteger quote_delay_total = new AtomicInteger();
    private final AtomicInteger group_symbol_list_total = new AtomicInteger();

    /**
     * Every counter, in one fixed order, for init, reset and the comparison.
     */
    private final AtomicInteger[] counters = {
            sym_total, symcata_total, symsub_total, symhot_total, company_total, accgroup_total,
            accgroup_symcata_total, margin_set_total, holiday_total, holiday_cata_total,
            schedule_total, schedule_cata_total, holiday_margin_total, schedule_margin_total,
            account_total, language_total, sym_label_total, order_total, position_total,
            deal_total, quote_delay_total, group_symbol_list_total
    };

    /**
     * Sets every counter to v.
     */
    public IXUserLoginTotal(int v) {
        // Field initializers have already run here, so the array holds every counter; new
        // IXUserLoginTotal(-1) gives the same state as calling reset().
        setAll(v);
    }

    private void setAll(int v) {
        for (AtomicInteger counter : counters) {
            // Each set is atomic on its own but the loop is not, so a reader on another thread may
            // see some counters with the new value and some with the old.
            counter.set(v);
        }
    }

    /**
     * 所有计数置0
     */
    public void init() {
        setAll(0);
    }

    /**
     * 所有计数置-1
     */
    public void reset() {
        // -1 cannot equal a count of zero or more, so checkCompletion against such totals stays
        // false until the counters are set again.
        setAll(-1);
    }

    /**
     * @return true when every counter equals expected's
     */
    public boolean checkCompletion(IXUserLoginTotal expected, String name) {
        boolean completed = true;
        for (int i = 0; i < counters.length; i++) {
            // Both arrays come from this class in the same order, so index i names the same list
            // on both sides, and private access works across instances. Example: after init() the
            // received sym_total is 0 while the expected one is 5, so 0 != 5 at index 0 and the
            // loop stops. Each counter is read separately, so a value changing during the loop is
            // seen as it was when read. A null expected throws NullPointerException.
            if (counters[i].get() != expected.counters[i].get()) {
                completed = false;
                break;
            }
        }
        // The name only labels the log line and plays no part in the result.
        IXLog.d("checkCompletion " + name + " completed=" + completed);
        return completed;
    }

    /**
     * Returns the live counter, not a copy, so incrementAndGet or set on it changes this object
     * and what checkCompletion sees.
     */
    public AtomicInteger getSym_total() {
        return sym_total;
    }

    public AtomicInteger getSymcata_total() {
        return symcata_total;
    }

    public AtomicInteger getSymsub_total() {
        return symsub_total;
    }

    public AtomicInteger getSymhot_total() {
        return symhot_total;
    }

    public AtomicInteger getCompany_total() {
        return company_total;
    }

    public AtomicInteger getAccgroup_total() {
        return accgroup_total;
    }

    public AtomicInteger getAccgroup_symcata_total() {
        return accgroup_symcata_total;
    }

    public AtomicInteger getMargin_set_total() {
        return margin_set_total;
    }

    public AtomicInteger getHoliday_total() {
        return holiday_total;
    }

    public AtomicInteger getHoliday_cata_total() {
        return holiday_cata_total;
    }

    public AtomicInteger getSchedule_total() {
        return schedule_total;
    }

    public AtomicInteger getSchedule_cata_total() {
        return schedule_cata_total;
    }

    public AtomicInteger getHoliday_margin_total() {
        return holiday_margin_total;
    }

    public AtomicInteger getSchedule_margin_total() {
        return schedule_margin_total;
    }

    public AtomicInteger getAccount_total() {
        return account_total;
    }

    public AtomicInteger getLanguage_total() {
        return language_total;
    }

    public AtomicInteger getSym_label_total() {
        return sym_label_total;
    }

    public AtomicInteger getOrder_total() {
        return order_total;
    }

    public AtomicInteger getPosition_total() {
        return position_total;
    }

    public AtomicInteger getDeal_total() {
        return deal_total;
    }

    public AtomicInteger getQuote_delay_total() {
        return quote_delay_total;
    }

    /**
     * Like every getter here, this shares the counter with the caller, so a caller that keeps it
     * also sees later init and reset values.
     */
    public AtomicInteger getGroup_symbol_list_total() {
        return group_symbol_list_total;
    }
}
