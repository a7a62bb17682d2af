/*
 * Holds the bar list and the observers that redraw after each change. Every read and write of the
 * list locks on the adapter, and getData hands out a copy of the list, so no caller iterates the
 * live list. Observers are told after the lock is released, and from a snapshot of the observer
 * list.
 */
package com.garvarex.exchange.new_version.kline.data;

import com.garvarex.exchange.new_version.kline.entity.KLineEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The bars a KLineChartView draws, oldest first. Every change tells the attached charts to redraw; the
 * screens change it from socket threads, so the charts redraw through postInvalidate.
 */
public class KLineChartAdapter {
    /** Told after every change of the bars. */
    public interface DataObserver {
        void onDataChanged();
    }

    private final List<KLineEntity> items = new ArrayList<>();
    private final List<DataObserver> observers = new ArrayList<>();
    private String dateFormat = "MM-dd HH:mm";

    public KLineChartAdapter() {
    }

    public void registerObserver(DataObserver observer) {
        // Duplicates are ignored, so a chart that registers twice still gets one call per change.
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void unregisterObserver(DataObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataSetChanged() {
        // Iterates a copy, so an observer that unregisters during its call does not disturb the
        // loop.
        for (DataObserver o : new ArrayList<>(observers)) o.onDataChanged();
    }

    public synchronized int getCount() {
        return items.size();
    }

    public synchronized Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public synchronized List<KLineEntity> getData() {
        return new ArrayList<>(items);
    }

    /** The bar's start time (its id, in seconds) in the current date format. */
    public String getDate(int position) {
        Object item = getItem(position);
        if (item == null) return "";
        long id = ((KLineEntity) item).getId();
        // Values below 1e11 are read as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms.
        // Larger values are used as milliseconds already.
        long millis = id < 100000000000L ? id * 1000 : id;
        // Builds a new formatter on each call, so no formatter instance is shared between threads.
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date(millis));
    }

    public void setDateFormat(String format) {
        if (format != null) dateFormat = format;
        notifyDataSetChanged();
    }

    /** Replaces all bars with the series given (a history reply is always the whole series). */
    public void setData(List<KLineEntity> data) {
        synchronized (this) {
            items.clear();
            if (data != null) items.addAll(data);
        }
        // Observers run after the lock is released, so their redraws can read the adapter again.
        notifyDataSetChanged();
    }

    /** Same as setData: the list given is the complete series. */
    public void addData(List<KLineEntity> data) {
        setData(data);
    }

    /** Appends one bar. */
    public void addData(KLineEntity entity) {
        synchronized (this) {
            items.add(entity);
        }
        notifyDataSetChanged();
    }

    public void addLastItem(KLineEntity entity) {
        addData(entity);
    }

    public void addEntity(KLineEntity entity) {
        addData(entity);
    }

    /** Replaces the bar at position (the still-forming last bar); an index past the end appends. */
    public void updateItem(int position, KLineEntity entity) {
        synchronized (this) {
            // With 100 bars, position 99 replaces the last bar and position 100 appends a new one.
            if (position >= 0 && position < items.size()) items.set(position, entity);
            else items.add(entity);
        }
        notifyDataSetChanged();
    }

    public void changeItem(int position, KLineEntity entity) {
        updateItem(position, entity);
    }

    public void setEntity(int position, KLineEntity entity) {
        updateItem(position, entity);
    }
}
