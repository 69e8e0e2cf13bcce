/*
 * A single instance, made on first use, holds the index. scan starts one background walk, and
 * rescan allows another once the last has ended. The walk collects files into private lists; after
 * each folder that adds files, it copies every category into the shared map, so readers hold lists
 * that the walk no longer changes. Observers run on the walk's thread, listeners first. They get 1
 * at the start and after each publish, and 2 once the folder index is rebuilt and isScanning is
 * false.
 */
package com.ads;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The file browser's storage index. A walk of the device's storage, on its own thread, sorts each
 * file into its category and keeps each category's list; the pictures also by folder name, in one
 * list of names and one map (under two names each). While the walk runs, each folder that adds files
 * publishes new lists and tells its listeners and observers 1; at the end it tells them 2. A new
 * walk (rescan) replaces what the last one found.
 */
public class FileManager implements DataObservable {
    private static FileManager instance;

    /**
     * A ConcurrentHashMap whose values are replaced whole and never changed in place. The
     * constructor gives every category an empty list, so getFiles never returns null.
     */
    private final Map<FileCategory.Type, ArrayList<FileItem>> lists = new ConcurrentHashMap<>();
    /**
     * Cleared and refilled in place by the walk's thread at its end; the getters hand out these
     * same objects.
     */
    private final ArrayList<String> dirNames = new ArrayList<>();
    private final Map<String, ArrayList<FileItem>> dirMap = new HashMap<>();
    private final List<DataObserver> listeners = new CopyOnWriteArrayList<>();
    private final List<DataObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Null until the first scan, and again after a rescan clears it; scan starts a thread only
     * while it is null.
     */
    private Thread walker;
    private volatile boolean scanning;
    private long lastId;

    private FileManager() {
        for (FileCategory.Type type : FileCategory.Type.values()) lists.put(type, new ArrayList<>());
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) instance = new FileManager();
        return instance;
    }

    /** Starts the walk unless it ran already; with wait, returns once it is over. */
    public void scan(boolean wait) {
        synchronized (this) {
            if (walker == null) {
                scanning = true;
                walker = new Thread(this::walkStorage, "FileManager");
                walker.start();
            }
        }
        if (wait) {
            try {
                // When the walk has already ended, join returns at once; an interrupt restores the
                // flag and returns before the walk ends.
                walker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Walks storage again unless a walk is running; with wait, returns once it is over. */
    public void rescan(boolean wait) {
        synchronized (this) {
            // While a walk runs the old thread is kept, so scan does not start a second walk, and
            // with wait it joins the running one.
            if (!scanning) walker = null;
        }
        scan(wait);
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isLoading() {
        return isScanning();
    }

    private void walkStorage() {
        Map<FileCategory.Type, ArrayList<FileItem>> found = new EnumMap<>(FileCategory.Type.class);
        for (FileCategory.Type type : FileCategory.Type.values()) found.put(type, new ArrayList<>());
        notifyObservers(1);
        walk(Environment.getExternalStorageDirectory(), found);
        // The final lists are the walk's own, not copies, and they no longer change; the earlier
        // copies are replaced.
        lists.putAll(found);
        dirMap.clear();
        dirNames.clear();
        for (FileItem item : found.get(FileCategory.Type.Picture)) {
            // Pictures are grouped by the last part of their folder's path, so /a/Camera and
            // /b/Camera share the entry Camera.
            String name = new File(item.folder).getName();
            if (!dirMap.containsKey(name)) dirMap.put(name, new ArrayList<>());
            dirMap.get(name).add(item);
        }
        dirNames.addAll(dirMap.keySet());
        // Natural String order is case-sensitive, so Zoo sorts before apple.
        Collections.sort(dirNames);
        for (ArrayList<FileItem> pictures : dirMap.values()) {
            Collections.sort(pictures, new FileSorter().comparator(FileSorter.SortType.date));
        }
        scanning = false;
        notifyObservers(2);
    }

    private void walk(File dir, Map<FileCategory.Type, ArrayList<FileItem>> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        boolean added = false;
        for (File file : files) {
            // Hidden entries are skipped, folders included, so nothing below a hidden folder is
            // indexed.
            if (file.isHidden()) continue;
            if (file.isDirectory()) {
                walk(file, found);
            } else if (FileCategory.getType(file.getName()) != null) {
                found.get(FileCategory.getType(file.getName())).add(new FileItem(++lastId, file));
                added = true;
            }
        }
        // The copies include what subfolders added earlier, since found is shared through the
        // whole walk.
        if (added) {
            for (Map.Entry<FileCategory.Type, ArrayList<FileItem>> entry : found.entrySet()) {
                lists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            notifyObservers(1);
        }
    }

    private void notifyObservers(int state) {
        for (DataObserver listener : listeners) listener.update(this, state);
        for (DataObserver observer : observers) observer.update(this, state);
    }

    /** The files of a category found so far; the same list once the walk is over, until a delete replaces it. */
    public ArrayList<FileItem> getFiles(FileCategory.Type type, FileSorter.SortType sortType) {
        // sortType is not read; the list comes in the order the walk found its files.
        return lists.get(type);
    }

    /** The videos, once the walk is over, in the order asked. */
    public ArrayList<FileItem> getVideoFiles(Context context, FileSorter.SortType sortType) {
        // Blocks the calling thread until the walk ends, starting one if none has run. The copy is
        // what gets sorted, so the shared list keeps its order.
        scan(true);
        ArrayList<FileItem> videos = new ArrayList<>(lists.get(FileCategory.Type.Video));
        Collections.sort(videos, new FileSorter().comparator(sortType));
        return videos;
    }

    /**
     * A deleted file leaves its category's list. Deletes run off the main thread while the screens
     * copy the list on it, so a new list without the file replaces the old one, which stays as it was.
     */
    public void remove(FileCategory.Type type, String path) {
        // Every item with the path is removed. During a walk, the next publish brings back the
        // walk's own list, with the file in it if the walk found it.
        lists.computeIfPresent(type, (key, old) -> {
            ArrayList<FileItem> left = new ArrayList<>(old);
            Iterator<FileItem> items = left.iterator();
            while (items.hasNext()) {
                if (items.next().path.equals(path)) items.remove();
            }
            return left;
        });
    }

    /** The names of the folders that hold pictures, in order; getDirMap holds each one's pictures. */
    public ArrayList<String> getDirNames() {
        return dirNames;
    }

    public Map<String, ArrayList<FileItem>> getDirMap() {
        return dirMap;
    }

    public ArrayList<String> getPathList() {
        return getDirNames();
    }

    public Map<String, ArrayList<FileItem>> getFileMap() {
        return getDirMap();
    }

    public void registerListener(DataObserver listener) {
        listeners.add(listener);
    }

    public void unregisterListener(DataObserver listener) {
        listeners.remove(listener);
    }

    public void addObserver(DataObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(DataObserver observer) {
        observers.remove(observer);
    }
}
