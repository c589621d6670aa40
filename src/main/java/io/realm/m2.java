/*
 * Binds the HistoricalItem model to a Realm table. Nested class a resolves a column index for each
 * of the fifteen properties, and each m2 instance reads and writes one table row through those
 * indexes. The static methods copy, copyOrUpdate and updateRow move a detached object into the
 * Realm through an OsObjectBuilder. The static methods insert, insertList and insertOrUpdate write
 * straight into the native table and return row indexes instead of proxies. A proxy is built only
 * while a thread-local RealmObjectContext holds the realm, row and column info, because
 * realm$injectObjectContext reads them from there. The lookups find rows by the string uuid
 * column, which is the primary key and which realmSet$uuid refuses to change once the object is
 * built.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import it.melvaro.product.bean.db.HistoricalItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class so a proxy can stand wherever a HistoricalItem is expected. Every
 * overridden accessor goes to the backing row rather than to Java fields.
 */
public class m2 extends HistoricalItem
        implements RealmObjectProxy, n2 {

    /**
     * Holds the table column index of each property, looked up by name once from the
     * HistoricalItem object schema, so accessors and writers never resolve column names per call.
     */
    static final class a extends ColumnInfo
    {
        /**
         * Index of the primary-key column. copyOrUpdate, insert, insertList and insertOrUpdate
         * search and create rows by this index.
         */
        long uuidIndex;
        long memberAmountIndex;
        long companyAmountIndex;
        long tfrAmountIndex;
        long surrenderAmountIndex;
        long indefAmountIndex;
        long profitAmountIndex;
        long anticipationAmountIndex;
        long transferAmountIndex;
        long depositAmountIndex;
        long depositNetAmountIndex;
        long ritaAmountIndex;
        long positionAmountIndex;
        long lastUpdateIndex;
        long yearIndex;
        /**
         * Highest column index in the object schema. Every OsObjectBuilder created in this class
         * takes it together with the table.
         */
        long maxColumnIndex;

        a(OsSchemaInfo schemaInfo) {
            // The 15 passed here matches the fifteen addColumnDetails calls below, and must change
            // if a column is added or removed.
            super(15);
            // Looks up the schema under the same class name that createExpectedObjectSchemaInfo
            // declares; the two strings must agree or no schema is found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HistoricalItem");
            // Each call maps a Java field name to a column name, identical in every case here, and
            // returns the column's resolved index.
            uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            memberAmountIndex = addColumnDetails("memberAmount", "memberAmount", objectSchemaInfo);
            companyAmountIndex = addColumnDetails("companyAmount", "companyAmount", objectSchemaInfo);
            tfrAmountIndex = addColumnDetails("tfrAmount", "tfrAmount", objectSchemaInfo);
            surrenderAmountIndex = addColumnDetails("surrenderAmount", "surrenderAmount", objectSchemaInfo);
            indefAmountIndex = addColumnDetails("indefAmount", "indefAmount", objectSchemaInfo);
            profitAmountIndex = addColumnDetails("profitAmount", "profitAmount", objectSchemaInfo);
            anticipationAmountIndex = addColumnDetails("anticipationAmount", "anticipationAmount", objectSchemaInfo);
            transferAmountIndex = addColumnDetails("transferAmount", "transferAmount", objectSchemaInfo);
            depositAmountIndex = addColumnDetails("depositAmount", "depositAmount", objectSchemaInfo);
            depositNetAmountIndex = addColumnDetails("depositNetAmount", "depositNetAmount", objectSchemaInfo);
            ritaAmountIndex = addColumnDetails("ritaAmount", "ritaAmount", objectSchemaInfo);
            positionAmountIndex = addColumnDetails("positionAmount", "positionAmount", objectSchemaInfo);
            lastUpdateIndex = addColumnDetails("lastUpdate", "lastUpdate", objectSchemaInfo);
            yearIndex = addColumnDetails("year", "year", objectSchemaInfo);
            // Read after all columns are registered, taken from the schema rather than counted
            // here.
            maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index held by dst with the one in src. Both arguments must be instances
         * of a, or the casts throw ClassCastException. Any new index field must also be copied
         * here, or dst keeps a stale value for it.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst){
            final a src1 = (a) src;
            final a dst1 = (a) dst;
            dst1.uuidIndex = src1.uuidIndex;
            dst1.memberAmountIndex = src1.memberAmountIndex;
            dst1.companyAmountIndex = src1.companyAmountIndex;
            dst1.tfrAmountIndex = src1.tfrAmountIndex;
            dst1.surrenderAmountIndex = src1.surrenderAmountIndex;
            dst1.indefAmountIndex = src1.indefAmountIndex;
            dst1.profitAmountIndex = src1.profitAmountIndex;
            dst1.anticipationAmountIndex = src1.anticipationAmountIndex;
            dst1.transferAmountIndex = src1.transferAmountIndex;
            dst1.depositAmountIndex = src1.depositAmountIndex;
            dst1.depositNetAmountIndex = src1.depositNetAmountIndex;
            dst1.ritaAmountIndex = src1.ritaAmountIndex;
            dst1.positionAmountIndex = src1.positionAmountIndex;
            dst1.lastUpdateIndex = src1.lastUpdateIndex;
            dst1.yearIndex = src1.yearIndex;
            dst1.maxColumnIndex = src1.maxColumnIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the thread-local context. Every getter and setter
     * resolves its column through it.
     */
    private a columnInfo;
    /**
     * Ties this proxy to its Realm and row. realm$injectObjectContext uses a non-null value as its
     * signal to skip re-injection.
     */
    private ProxyState<HistoricalItem> proxyState;

    /**
     * In this class the constructor runs only between threadState.set and threadState.clear, so
     * the context it depends on is in place. Once construction is marked finished, setters stop
     * filtering writes through acceptDefaultValue and write to the row after checkIfValid.
     */
    m2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row holding all fifteen values of newObject and returns a proxy on it. The
     * cache check comes first, so a source object reached twice within one operation maps to the
     * same single row instead of creating two.
     */
    public static HistoricalItem copy(Realm realm, a columnInfo, HistoricalItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HistoricalItem) cachedRealmObject;
        }

        // The table and column info must belong to the same Realm, because the builder writes into
        // this table using columnInfo's indexes.
        Table table = realm.getTable(HistoricalItem.class);
        // The builder only collects values at this point; no row exists until createNewObject runs
        // below.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // uuid is staged like the other fields. In the schema it is the primary key and required,
        // while the remaining fields are nullable.
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addString(columnInfo.memberAmountIndex, newObject.realmGet$memberAmount());
        builder.addString(columnInfo.companyAmountIndex, newObject.realmGet$companyAmount());
        builder.addString(columnInfo.tfrAmountIndex, newObject.realmGet$tfrAmount());
        builder.addString(columnInfo.surrenderAmountIndex, newObject.realmGet$surrenderAmount());
        builder.addString(columnInfo.indefAmountIndex, newObject.realmGet$indefAmount());
        builder.addString(columnInfo.profitAmountIndex, newObject.realmGet$profitAmount());
        builder.addString(columnInfo.anticipationAmountIndex, newObject.realmGet$anticipationAmount());
        builder.addString(columnInfo.transferAmountIndex, newObject.realmGet$transferAmount());
        builder.addString(columnInfo.depositAmountIndex, newObject.realmGet$depositAmount());
        builder.addString(columnInfo.depositNetAmountIndex, newObject.realmGet$depositNetAmount());
        builder.addString(columnInfo.ritaAmountIndex, newObject.realmGet$ritaAmount());
        builder.addString(columnInfo.positionAmountIndex, newObject.realmGet$positionAmount());
        // lastUpdate and year are passed as boxed numbers through addInteger, so a null value
        // reaches the nullable INTEGER column instead of being unboxed.
        builder.addInteger(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());
        builder.addInteger(columnInfo.yearIndex, newObject.realmGet$year());

        // createNewObject produces the row. newInstanceFromRow then wraps it, setting up the
        // thread-local context that the proxy constructor reads.
        m2 realmObjectCopy = newInstanceFromRow(realm, builder.createNewObject());
        // Cached under the source object so that later references to the same source during this
        // operation reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns a managed HistoricalItem for object. If object is already a proxy of a Realm at the
     * same path, it is returned unchanged. If cached, the cached proxy is returned. If update is
     * true and a row with the same uuid exists, that row is updated. Otherwise a fresh copy is
     * made.
     */
    public static HistoricalItem copyOrUpdate(Realm realm, a columnInfo, HistoricalItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            // A proxy with no Realm attached falls through and is copied like a plain object.
            if (otherRealm != null) {
                // A proxy owned by a Realm instance on another thread is rejected before any of
                // its fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already managed here;
                // returning it avoids duplicating the row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Thread-local slot used to pass realm, row and column info to the proxy constructor.
        final BaseRealm.RealmObjectContext threadState = BaseRealm.objectContext.get();
        m2.a columnInfo1 = columnInfo;
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HistoricalItem) cachedRealmObject;
        } else {
            HistoricalItem realmObject = null;
            // canUpdate starts as update and drops to false when no row has the uuid, which turns
            // the call into an insert through copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(HistoricalItem.class);
                long pkColumnIndex = columnInfo1.uuidIndex;
                String value = ((n2) object).realmGet$uuid();
                // Example: update is true and uuid "a1" sits at row 7, so a proxy on row 7 is
                // built and cached, then updateRow overwrites its columns. If "a1" is absent, the
                // search gives NO_MATCH and copy adds a new row.
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // acceptDefaultValue is false and no fields are excluded, matching the
                        // context that newInstanceFromRow sets.
                        threadState.set(realm, table.getUncheckedRow(rowIndex), columnInfo1, false, Collections.<String> emptyList());
                        realmObject = new m2();
                        // Cached before updateRow runs, so the source already maps to this proxy
                        // while the row is overwritten.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // The finally block clears the context even if proxy construction throws,
                        // so no row stays bound to this thread's context.
                        threadState.clear();
                    }
                }
            }
            // Both branches return a managed proxy. updateRow returns the proxy built above, and
            // copy returns the one it creates.
            return (canUpdate) ? updateRow(realm, columnInfo1, realmObject, object, cache, flags) : copy(realm, columnInfo1, object, update, cache, flags);
        }
    }

    /**
     * Builds a new index set from the given schema on each call; the instances are not shared.
     */
    public static a createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new a(osSchemaInfo);
    }

    /**
     * Describes the table this class expects: class name, 15 persisted properties and 0 computed
     * ones. By the Builder's argument order (primary key, indexed, required), only uuid is primary
     * key, indexed and required. The other fourteen properties are optional, which is why the
     * writers below can store nulls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HistoricalItem", 15, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("memberAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("companyAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tfrAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("surrenderAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("indefAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("profitAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("anticipationAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("transferAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("depositAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("depositNetAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ritaAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("positionAmount", RealmFieldType.STRING, false, false, false);
        // lastUpdate and year are INTEGER columns; the accessors expose them as Long and Integer
        // respectively.
        builder.addPersistedProperty("lastUpdate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("year", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the same instance on every call, built once when the class is initialised.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Initialised during class initialisation, so the getter above never sees it unset.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Writes object into the table without building a proxy and returns its row index. Unlike
     * insertOrUpdate, a uuid already in the table makes this throw. Null fields are skipped rather
     * than written, so those columns keep whatever the new row was created with.
     */
    public static long insert(Realm realm, HistoricalItem object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not written again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HistoricalItem.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from this realm's schema rather than from a parameter, so the indexes
        // match this realm's table.
        a columnInfo = (a) realm.getSchema().getColumnInfo(HistoricalItem.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        Object value = ((n2) object).realmGet$uuid();
        // A null uuid skips the search and goes straight to createRowWithPrimaryKey with a null
        // value.
        long rowIndex = Table.NO_MATCH;
        if (value != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) value);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Example: uuid "a1" absent gives a new row. If "a1" is already at row 3,
            // throwDuplicatePrimaryKeyException is raised before any field is written.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException((String) value);
        }
        // Records the source-to-row mapping as soon as the row exists, before the field writes, so
        // callers can find the row index for this object.
        cache.put(object, rowIndex);
        // Each non-null field is written with false as the final argument, which marks the write
        // as not a default value.
        String realmGet$memberAmount = ((n2) object).realmGet$memberAmount();
        if (realmGet$memberAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAmountIndex, rowIndex, realmGet$memberAmount, false);
        }
        String realmGet$companyAmount = ((n2) object).realmGet$companyAmount();
        if (realmGet$companyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyAmountIndex, rowIndex, realmGet$companyAmount, false);
        }
        String realmGet$tfrAmount = ((n2) object).realmGet$tfrAmount();
        if (realmGet$tfrAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tfrAmountIndex, rowIndex, realmGet$tfrAmount, false);
        }
        String realmGet$surrenderAmount = ((n2) object).realmGet$surrenderAmount();
        if (realmGet$surrenderAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surrenderAmountIndex, rowIndex, realmGet$surrenderAmount, false);
        }
        String realmGet$indefAmount = ((n2) object).realmGet$indefAmount();
        if (realmGet$indefAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indefAmountIndex, rowIndex, realmGet$indefAmount, false);
        }
        String realmGet$profitAmount = ((n2) object).realmGet$profitAmount();
        if (realmGet$profitAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profitAmountIndex, rowIndex, realmGet$profitAmount, false);
        }
        String realmGet$anticipationAmount = ((n2) object).realmGet$anticipationAmount();
        if (realmGet$anticipationAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.anticipationAmountIndex, rowIndex, realmGet$anticipationAmount, false);
        }
        String realmGet$transferAmount = ((n2) object).realmGet$transferAmount();
        if (realmGet$transferAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferAmountIndex, rowIndex, realmGet$transferAmount, false);
        }
        String realmGet$depositAmount = ((n2) object).realmGet$depositAmount();
        if (realmGet$depositAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.depositAmountIndex, rowIndex, realmGet$depositAmount, false);
        }
        String realmGet$depositNetAmount = ((n2) object).realmGet$depositNetAmount();
        if (realmGet$depositNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.depositNetAmountIndex, rowIndex, realmGet$depositNetAmount, false);
        }
        String realmGet$ritaAmount = ((n2) object).realmGet$ritaAmount();
        if (realmGet$ritaAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ritaAmountIndex, rowIndex, realmGet$ritaAmount, false);
        }
        String realmGet$positionAmount = ((n2) object).realmGet$positionAmount();
        if (realmGet$positionAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.positionAmountIndex, rowIndex, realmGet$positionAmount, false);
        }
        // The Long is unboxed for nativeSetLong only after the null check, so a missing value
        // never throws here.
        Long realmGet$lastUpdate = ((n2) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate, false);
        }
        // The Integer is widened to long, since the year column is INTEGER like lastUpdate.
        Integer realmGet$year = ((n2) object).realmGet$year();
        if (realmGet$year != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, realmGet$year, false);
        }
        return rowIndex;
    }

    /**
     * Applies insert's rules to each element of the iterator, fetching the table, its native
     * pointer and the column info once for the whole loop. Objects already in cache are skipped,
     * so a source repeated in the iterator yields one row. A uuid already in the table throws
     * partway, after earlier elements have been written.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HistoricalItem.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(HistoricalItem.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        HistoricalItem object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException for any element that is not a HistoricalItem.
            object = (HistoricalItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same path is cached with its existing row index
                    // and not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The uuid lookup runs per element, so a uuid inserted earlier in this same loop
                // is found and raises the duplicate error.
                Object value = ((n2) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (value != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException((String) value);
                }
                // Cached right after row creation, which is what makes a repeated element skip on
                // its next appearance.
                cache.put(object, rowIndex);
                // As in insert, null values are skipped and only non-null fields reach the native
                // setters.
                String realmGet$memberAmount = ((n2) object).realmGet$memberAmount();
                if (realmGet$memberAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAmountIndex, rowIndex, realmGet$memberAmount, false);
                }
                String realmGet$companyAmount = ((n2) object).realmGet$companyAmount();
                if (realmGet$companyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyAmountIndex, rowIndex, realmGet$companyAmount, false);
                }
                String realmGet$tfrAmount = ((n2) object).realmGet$tfrAmount();
                if (realmGet$tfrAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tfrAmountIndex, rowIndex, realmGet$tfrAmount, false);
                }
                String realmGet$surrenderAmount = ((n2) object).realmGet$surrenderAmount();
                if (realmGet$surrenderAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.surrenderAmountIndex, rowIndex, realmGet$surrenderAmount, false);
                }
                String realmGet$indefAmount = ((n2) object).realmGet$indefAmount();
                if (realmGet$indefAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.indefAmountIndex, rowIndex, realmGet$indefAmount, false);
                }
                String realmGet$profitAmount = ((n2) object).realmGet$profitAmount();
                if (realmGet$profitAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profitAmountIndex, rowIndex, realmGet$profitAmount, false);
                }
                String realmGet$anticipationAmount = ((n2) object).realmGet$anticipationAmount();
                if (realmGet$anticipationAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.anticipationAmountIndex, rowIndex, realmGet$anticipationAmount, false);
                }
                String realmGet$transferAmount = ((n2) object).realmGet$transferAmount();
                if (realmGet$transferAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferAmountIndex, rowIndex, realmGet$transferAmount, false);
                }
                String realmGet$depositAmount = ((n2) object).realmGet$depositAmount();
                if (realmGet$depositAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.depositAmountIndex, rowIndex, realmGet$depositAmount, false);
                }
                String realmGet$depositNetAmount = ((n2) object).realmGet$depositNetAmount();
                if (realmGet$depositNetAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.depositNetAmountIndex, rowIndex, realmGet$depositNetAmount, false);
                }
                String realmGet$ritaAmount = ((n2) object).realmGet$ritaAmount();
                if (realmGet$ritaAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ritaAmountIndex, rowIndex, realmGet$ritaAmount, false);
                }
                String realmGet$positionAmount = ((n2) object).realmGet$positionAmount();
                if (realmGet$positionAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.positionAmountIndex, rowIndex, realmGet$positionAmount, false);
                }
                Long realmGet$lastUpdate = ((n2) object).realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate, false);
                }
                Integer realmGet$year = ((n2) object).realmGet$year();
                if (realmGet$year != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, realmGet$year, false);
                }
            }
        }
    }

    /**
     * Upsert counterpart of insert. An existing row with the same uuid is reused, and every column
     * is overwritten, with nulls cleared through nativeSetNull instead of skipped. Example: stored
     * memberAmount "10" and object memberAmount null leaves the column null afterwards, where
     * insert would have thrown on the duplicate uuid.
     */
    public static long insertOrUpdate(Realm realm, HistoricalItem object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is returned by its row index
        // without rewriting any column.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HistoricalItem.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(HistoricalItem.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        Object value = ((n2) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (value != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) value);
        }
        // A row is created only when the uuid is missing; a match is reused with no duplicate
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        // The cache maps the source to whichever row, new or reused, receives the values.
        cache.put(object, rowIndex);
        String realmGet$memberAmount = ((n2) object).realmGet$memberAmount();
        if (realmGet$memberAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAmountIndex, rowIndex, realmGet$memberAmount, false);
        } else {
            // Clearing the column keeps the row an exact image of the object; without it, an old
            // value would survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.memberAmountIndex, rowIndex, false);
        }
        String realmGet$companyAmount = ((n2) object).realmGet$companyAmount();
        if (realmGet$companyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyAmountIndex, rowIndex, realmGet$companyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyAmountIndex, rowIndex, false);
        }
        String realmGet$tfrAmount = ((n2) object).realmGet$tfrAmount();
        if (realmGet$tfrAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tfrAmountIndex, rowIndex, realmGet$tfrAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tfrAmountIndex, rowIndex, false);
        }
        String realmGet$surrenderAmount = ((n2) object).realmGet$surrenderAmount();
        if (realmGet$surrenderAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surrenderAmountIndex, rowIndex, realmGet$surrenderAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.surrenderAmountIndex, rowIndex, false);
        }
        String realmGet$indefAmount = ((n2) object).realmGet$indefAmount();
        if (realmGet$indefAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indefAmountIndex, rowIndex, realmGet$indefAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.indefAmountIndex, rowIndex, false);
        }
        String realmGet$profitAmount = ((n2) object).realmGet$profitAmount();
        if (realmGet$profitAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profitAmountIndex, rowIndex, realmGet$profitAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profitAmountIndex, rowIndex, false);
        }
        String realmGet$anticipationAmount = ((n2) object).realmGet$anticipationAmount();
        if (realmGet$anticipationAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.anticipationAmountIndex, rowIndex, realmGet$anticipationAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.anticipationAmountIndex, rowIndex, false);
        }
        String realmGet$transferAmount = ((n2) object).realmGet$transferAmount();
        if (realmGet$transferAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferAmountIndex, rowIndex, realmGet$transferAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferAmountIndex, rowIndex, false);
        }
        String realmGet$depositAmount = ((n2) object).realmGet$depositAmount();
        if (realmGet$depositAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.depositAmountIndex, rowIndex, realmGet$depositAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.depositAmountIndex, rowIndex, false);
        }
        String realmGet$depositNetAmount = ((n2) object).realmGet$depositNetAmount();
        if (realmGet$depositNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.depositNetAmountIndex, rowIndex, realmGet$depositNetAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.depositNetAmountIndex, rowIndex, false);
        }
        String realmGet$ritaAmount = ((n2) object).realmGet$ritaAmount();
        if (realmGet$ritaAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ritaAmountIndex, rowIndex, realmGet$ritaAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ritaAmountIndex, rowIndex, false);
        }
        String realmGet$positionAmount = ((n2) object).realmGet$positionAmount();
        if (realmGet$positionAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.positionAmountIndex, rowIndex, realmGet$positionAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.positionAmountIndex, rowIndex, false);
        }
        // lastUpdate follows the same rule: a null Long clears the column and a value is unboxed
        // into it.
        Long realmGet$lastUpdate = ((n2) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
        }
        // year is widened from Integer to long when present and cleared when null.
        Integer realmGet$year = ((n2) object).realmGet$year();
        if (realmGet$year != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, realmGet$year, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Wraps row in a new proxy by putting the realm, the row and this class's column info from the
     * realm schema into the thread-local context, constructing the proxy, then clearing the
     * context.
     */
    private static m2 newInstanceFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext threadState = BaseRealm.objectContext.get();
        threadState.set(realm, row, realm.getSchema().getColumnInfo(HistoricalItem.class), false, Collections.<String> emptyList());
        RealmObjectProxy obj = new m2();
        // Cleared straight after construction, so a later proxy built on this thread does not pick
        // up this row.
        threadState.clear();
        return (m2) obj;
    }

    /**
     * Overwrites the existing row matching newObject with all of newObject's values, nulls
     * included. It returns realmObject, which copyOrUpdate has already bound to that row, so no
     * new proxy is built.
     */
    static HistoricalItem updateRow(Realm realm, a columnInfo, HistoricalItem realmObject, HistoricalItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(HistoricalItem.class);
        // A fresh builder per call; it writes nothing until updateExistingObject runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // uuid is staged together with the other values, since the primary-key value identifies
        // which row the builder updates.
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addString(columnInfo.memberAmountIndex, newObject.realmGet$memberAmount());
        builder.addString(columnInfo.companyAmountIndex, newObject.realmGet$companyAmount());
        builder.addString(columnInfo.tfrAmountIndex, newObject.realmGet$tfrAmount());
        builder.addString(columnInfo.surrenderAmountIndex, newObject.realmGet$surrenderAmount());
        builder.addString(columnInfo.indefAmountIndex, newObject.realmGet$indefAmount());
        builder.addString(columnInfo.profitAmountIndex, newObject.realmGet$profitAmount());
        builder.addString(columnInfo.anticipationAmountIndex, newObject.realmGet$anticipationAmount());
        builder.addString(columnInfo.transferAmountIndex, newObject.realmGet$transferAmount());
        builder.addString(columnInfo.depositAmountIndex, newObject.realmGet$depositAmount());
        builder.addString(columnInfo.depositNetAmountIndex, newObject.realmGet$depositNetAmount());
        builder.addString(columnInfo.ritaAmountIndex, newObject.realmGet$ritaAmount());
        builder.addString(columnInfo.positionAmountIndex, newObject.realmGet$positionAmount());
        builder.addInteger(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());
        builder.addInteger(columnInfo.yearIndex, newObject.realmGet$year());
        // Applies all staged values in one step to the row whose primary key matches the staged
        // uuid.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Copies realm, row, column info, acceptDefaultValue and excluded fields from the thread-local
     * context into this proxy. It is called while that context is set, as done in
     * newInstanceFromRow and copyOrUpdate.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so a second call cannot rebind the proxy to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmThreadState = BaseRealm.objectContext.get();
        // The cast requires the context's column info to be an instance of a; both callers in this
        // class supply the HistoricalItem column info.
        columnInfo = (a) realmThreadState.getColumnInfo();
        proxyState = new ProxyState<HistoricalItem>(this);
        proxyState.setRealm$realm(realmThreadState.getRealm());
        proxyState.setRow$realm(realmThreadState.getRow());
        proxyState.setAcceptDefaultValue$realm(realmThreadState.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(realmThreadState.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share Realm path, table name and row index, so separately
     * built proxies on the same row compare equal. Field values are never compared, and the
     * getClass check means a different type is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        m2 aHistoricalItem = (m2)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHistoricalItem.proxyState.getRealm$realm().getPath();
        // A null path only equals another null path; a non-null path must match exactly.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHistoricalItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aHistoricalItem.proxyState.getRow$realm().getIndex();
    }

    /**
     * Combines the same three values as equals with the 17/31 scheme, so equal proxies produce
     * equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded into an int. Example: 4294967297 ^ (4294967297 >>> 32) =
        // 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" without reading any column when the proxy is no longer valid.
     * Otherwise it lists each property as {name:value}, separated by commas, in schema order.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HistoricalItem = proxy[");
        {
            stringBuilder.append("{");
            stringBuilder.append("uuid");
            stringBuilder.append(":");
            // uuid is appended without the ternary the other fields use. StringBuilder prints a
            // null String as "null", so the output is the same either way.
            stringBuilder.append(realmGet$uuid());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("memberAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$memberAmount() != null ? realmGet$memberAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("companyAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$companyAmount() != null ? realmGet$companyAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("tfrAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$tfrAmount() != null ? realmGet$tfrAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("surrenderAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$surrenderAmount() != null ? realmGet$surrenderAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("indefAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$indefAmount() != null ? realmGet$indefAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("profitAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$profitAmount() != null ? realmGet$profitAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("anticipationAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$anticipationAmount() != null ? realmGet$anticipationAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("transferAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$transferAmount() != null ? realmGet$transferAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("depositAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$depositAmount() != null ? realmGet$depositAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("depositNetAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$depositNetAmount() != null ? realmGet$depositNetAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("ritaAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$ritaAmount() != null ? realmGet$ritaAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("positionAmount");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$positionAmount() != null ? realmGet$positionAmount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("lastUpdate");
            stringBuilder.append(":");
            // Boxed Long and Integer values are appended through their string form when present.
            stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("year");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$year() != null ? realmGet$year() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Every getter calls checkIfValid on the Realm before reading the row, so a read through an
     * unusable Realm fails here instead of inside the native row.
     */
    @Override
    public String realmGet$anticipationAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // String columns are nullable, so an unset value comes back as null directly from
        // getString.
        return proxyState.getRow$realm().getString(columnInfo.anticipationAmountIndex);
    }

    @Override
    public String realmGet$companyAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.companyAmountIndex);
    }

    @Override
    public String realmGet$depositAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.depositAmountIndex);
    }

    @Override
    public String realmGet$depositNetAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.depositNetAmountIndex);
    }

    @Override
    public String realmGet$indefAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.indefAmountIndex);
    }

    /**
     * isNull is checked before getLong because a long cannot represent a missing value; a null
     * column yields null rather than 0.
     */
    @Override
    public Long realmGet$lastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdateIndex)) {
            return null;
        }
        // The stored long is returned boxed as Long with no change of range.
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastUpdateIndex);
    }

    @Override
    public String realmGet$memberAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.memberAmountIndex);
    }

    @Override
    public String realmGet$positionAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.positionAmountIndex);
    }

    @Override
    public String realmGet$profitAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.profitAmountIndex);
    }

    @Override
    public String realmGet$ritaAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ritaAmountIndex);
    }

    @Override
    public String realmGet$surrenderAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.surrenderAmountIndex);
    }

    @Override
    public String realmGet$tfrAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tfrAmountIndex);
    }

    @Override
    public String realmGet$transferAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.transferAmountIndex);
    }

    /**
     * Reads the primary key the same way as the other string columns. It has no setter path after
     * creation, so the value stays fixed for the row's lifetime.
     */
    @Override
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * Like lastUpdate, a null check precedes the read so that a missing year yields null.
     */
    @Override
    public Integer realmGet$year() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.yearIndex)) {
            return null;
        }
        // The stored long is narrowed with an int cast to fit the Integer return type.
        return (int) proxyState.getRow$realm().getLong(columnInfo.yearIndex);
    }

    /**
     * Setters work in two phases. While the object is under construction, writes go straight to
     * the table with the default flag set to true, and are dropped entirely when
     * acceptDefaultValue is false, which is the value both contexts in this class pass. After
     * construction, checkIfValid runs first and then the row itself is written.
     */
    @Override
    public void realmSet$anticipationAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value becomes setNull because the column is nullable and setString takes
                // no null.
                row.getTable().setNull(columnInfo.anticipationAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.anticipationAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Only reached once construction is finished; from here writes go through the row rather
        // than the table.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.anticipationAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.anticipationAmountIndex, value);
        }
    }

    /**
     * Same two-phase pattern as realmSet$anticipationAmount, applied to the companyAmount column.
     */
    @Override
    public void realmSet$companyAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.companyAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.companyAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to depositAmount. A value set during construction is written with the
     * default flag only if acceptDefaultValue is true.
     */
    @Override
    public void realmSet$depositAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.depositAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.depositAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.depositAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.depositAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to depositNetAmount. After construction a null clears the column rather
     * than being ignored.
     */
    @Override
    public void realmSet$depositNetAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.depositNetAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.depositNetAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.depositNetAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.depositNetAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to indefAmount, writing through the table during construction and
     * through the row afterwards.
     */
    @Override
    public void realmSet$indefAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.indefAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.indefAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indefAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.indefAmountIndex, value);
        }
    }

    /**
     * Same pattern for the INTEGER lastUpdate column. A null maps to setNull, and any other Long
     * is unboxed for setLong.
     */
    @Override
    public void realmSet$lastUpdate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdateIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.lastUpdateIndex, value);
        }
    }

    /**
     * Same pattern applied to memberAmount. With acceptDefaultValue false, an assignment made
     * during construction leaves the row unchanged.
     */
    @Override
    public void realmSet$memberAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.memberAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.memberAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to positionAmount; checkIfValid guards only the post-construction path.
     */
    @Override
    public void realmSet$positionAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.positionAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.positionAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.positionAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.positionAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to profitAmount, with the table-level write flagged as a default value.
     */
    @Override
    public void realmSet$profitAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.profitAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.profitAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.profitAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.profitAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to ritaAmount, using the index held in columnInfo.
     */
    @Override
    public void realmSet$ritaAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ritaAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ritaAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ritaAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ritaAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to surrenderAmount; null and non-null values take separate setter calls
     * in both phases.
     */
    @Override
    public void realmSet$surrenderAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.surrenderAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.surrenderAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.surrenderAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.surrenderAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to tfrAmount, writing to the row's own index through its table during
     * construction.
     */
    @Override
    public void realmSet$tfrAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tfrAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tfrAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tfrAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tfrAmountIndex, value);
        }
    }

    /**
     * Same pattern applied to transferAmount.
     */
    @Override
    public void realmSet$transferAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.transferAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.transferAmountIndex, value);
        }
    }

    /**
     * The primary key is never written through this setter. During construction the call does
     * nothing, and afterwards it throws. checkIfValid runs before the throw, so an unusable Realm
     * reports that error instead of the primary-key message.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    /**
     * Same pattern for the INTEGER year column. A non-null Integer is widened to long for setLong,
     * and null maps to setNull.
     */
    @Override
    public void realmSet$year(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.yearIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.yearIndex, value);
        }
    }
}
