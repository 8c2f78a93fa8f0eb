package com.welvavan.db;

// Key class under which the database tasks publish their results.
public class DbEventKey
{
}
