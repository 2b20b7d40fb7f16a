package com.raizlabs.android.dbflow.config;

import com.galrotra.galrotra.MainDatabaseMainDatabase_Database;
import com.galrotra.galrotra.data.LocalDateTimeConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.time.LocalDateTime;
import java.util.Date;

/**
 * Written out in the form of DBFlow's generated holder, which FlowManager.init loads by name:
 * the global type converters and the app's databases.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    typeConverters.put(LocalDateTime.class, new LocalDateTimeConverter());
    new MainDatabaseMainDatabase_Database(this);
  }
}
