/*
 * Subclass of CachedRowSetImpl that declares no members beyond a constructor calling the
 * superclass default.
 */
package com.netease.common.db;

import com.sun.rowset.CachedRowSetImpl;

import java.sql.SQLException;

public class ResultRowSet extends CachedRowSetImpl {

    /**
     * @throws SQLException
     */
    public ResultRowSet() throws SQLException {

    }

}
