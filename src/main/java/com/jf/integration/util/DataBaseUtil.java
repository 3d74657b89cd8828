package com.jf.integration.util;

import android.util.Log;

import com.jf.integration.vo.ProjectInfo;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the devices in the app's SQLite database (xUtils), one row per ProjectInfo id.
 */
public class DataBaseUtil {

    private static final String TAG = "DataBaseUtil";

    public static final DbManager.DaoConfig DAO_CONFIG = new DbManager.DaoConfig().setDbName("integration.db");

    /**
     * Every saved device, an empty list when there is none.
     */
    public static List<ProjectInfo> findAll() {
        try {
            List<ProjectInfo> list = x.getDb(DAO_CONFIG).findAll(ProjectInfo.class);
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            Log.e(TAG, "findAll", e);
        }
        return new ArrayList<>();
    }

    /**
     * Saves the device, replacing the one with the same id.
     */
    public static void update(ProjectInfo projectInfo) {
        saveOrUpdate(projectInfo);
    }

    public static void addAllList(List<ProjectInfo> list) {
        saveOrUpdate(list);
    }

    public static void deleteProject(ProjectInfo projectInfo) {
        try {
            x.getDb(DAO_CONFIG).delete(projectInfo);
        } catch (DbException e) {
            Log.e(TAG, "deleteProject", e);
        }
    }

    private static void saveOrUpdate(Object entity) {
        try {
            x.getDb(DAO_CONFIG).saveOrUpdate(entity);
        } catch (DbException e) {
            Log.e(TAG, "saveOrUpdate", e);
        }
    }
}
