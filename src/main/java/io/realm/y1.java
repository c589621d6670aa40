/*
 * Maps a ContributionPercentage model onto a row of the "ContributionPercentage" table in a Realm
 * database, with a string primary key uuid and six float columns that may hold null. The nested
 * column info looks up each column's index in the live schema once, and every accessor then reads
 * or writes through proxyState's Row at those indexes after checking that the Realm is valid.
 * Static helpers bring objects in either by copying (copyOrUpdate, then update or copy, then
 * newProxy) or by writing rows directly through native table calls (insert, insertList,
 * insertOrUpdate), with caches keyed by source object. A proxy is built only while
 * BaseRealm.objectContext holds the realm, row and column info that injectObjectContext reads, so
 * callers set the context, construct, then clear it. equals and hashCode identify a proxy by realm
 * path, table and row index, not by field values.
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

import it.melvaro.product.bean.db.ContributionPercentage;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy that backs a {@link ContributionPercentage} with a managed row.
 */
public class y1 extends it.melvaro.product.bean.db.ContributionPercentage
        implements z1,
        RealmObjectProxy {

    /**
     * Column indexes for this proxy's table, taken from the object context in injectObjectContext;
     * it stays null until then, and every getter and setter dereferences it.
     */
    private ContributionPercentageColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and exclude fields for this proxy; its construction
     * flag decides which of the two write paths each setter takes.
     */
    private ProxyState<ContributionPercentage> proxyState;

    /**
     * Holds the column index of each of the seven persisted fields, found by name in the schema
     * rather than fixed, so the proxy follows whatever column positions the Realm file actually
     * has.
     */
    static final class ContributionPercentageColumnInfo extends ColumnInfo {
        long maxColumnIndexValue;
        long uuidIndex;
        long memberPercentageIndex;
        long companyPercentageIndex;
        long tfrPercentageIndex;
        long maxMemberPercentageIndex;
        long maxCompanyPercentageIndex;
        long maxTfrPercentageIndex;

        ContributionPercentageColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the seven addColumnDetails calls below and the seven properties in
            // createExpectedObjectSchemaInfo; adding a field means changing all three places plus
            // copy.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ContributionPercentage");
            // Each call registers the Java field name with its stored column name, identical here,
            // and returns the column index that getters, setters, the builders and the native
            // writes all use.
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.memberPercentageIndex = addColumnDetails("memberPercentage", "memberPercentage", objectSchemaInfo);
            this.companyPercentageIndex = addColumnDetails("companyPercentage", "companyPercentage", objectSchemaInfo);
            this.tfrPercentageIndex = addColumnDetails("tfrPercentage", "tfrPercentage", objectSchemaInfo);
            this.maxMemberPercentageIndex = addColumnDetails("maxMemberPercentage", "maxMemberPercentage", objectSchemaInfo);
            this.maxCompanyPercentageIndex = addColumnDetails("maxCompanyPercentage", "maxCompanyPercentage", objectSchemaInfo);
            this.maxTfrPercentageIndex = addColumnDetails("maxTfrPercentage", "maxTfrPercentage", objectSchemaInfo);
            // Handed to every OsObjectBuilder created in copy and update, so it must be read after
            // the columns are resolved from the same schema.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ContributionPercentageColumnInfo src = (ContributionPercentageColumnInfo) rawSrc;
            final ContributionPercentageColumnInfo dst = (ContributionPercentageColumnInfo) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.memberPercentageIndex = src.memberPercentageIndex;
            dst.companyPercentageIndex = src.companyPercentageIndex;
            dst.tfrPercentageIndex = src.tfrPercentageIndex;
            dst.maxMemberPercentageIndex = src.maxMemberPercentageIndex;
            dst.maxCompanyPercentageIndex = src.maxCompanyPercentageIndex;
            dst.maxTfrPercentageIndex = src.maxTfrPercentageIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo returns the same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState must already be non-null when this body runs, since nothing in the constructor
     * creates it; newProxy and copyOrUpdate fill BaseRealm.objectContext before new y1() and clear
     * it after. Marking construction finished ends the phase in which setters only write default
     * values.
     */
    y1() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // Makes the call idempotent: a second call keeps the first row and column info instead of
        // rebinding to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Everything below is copied out of the context, so the context must be set by the caller
        // before this runs; afterwards the caller may clear it without affecting this proxy.
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (ContributionPercentageColumnInfo) realmObjectContext.getColumnInfo();

        this.proxyState = new ProxyState<ContributionPercentage>(this);
        this.proxyState.setRealm$realm(realmObjectContext.getRealm());
        this.proxyState.setRow$realm(realmObjectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$companyPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test must come before getFloat, which returns a primitive float and so has no
        // way to report a stored null.
        if (proxyState.getRow$realm().isNull(columnInfo.companyPercentageIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.companyPercentageIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$maxCompanyPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxCompanyPercentageIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxCompanyPercentageIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$maxMemberPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxMemberPercentageIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxMemberPercentageIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$maxTfrPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxTfrPercentageIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxTfrPercentageIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$memberPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.memberPercentageIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.memberPercentageIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$tfrPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.tfrPercentageIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.tfrPercentageIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$companyPercentage(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    // The trailing true separates these construction-time writes from the native
                    // writes in insert and insertOrUpdate, which pass false.
                    row.getTable().setNull(columnInfo.companyPercentageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setFloat(columnInfo.companyPercentageIndex, row.getIndex(), value, true);
                }
            }
            // Returning here skips the validity check and the normal write during construction;
            // copyOrUpdate and newProxy set acceptDefaultValue to false, so on those paths any
            // assignment made during construction leaves the stored row untouched.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyPercentageIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.companyPercentageIndex, value);
        }
    }

    @Override
    public void realmSet$maxCompanyPercentage(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.maxCompanyPercentageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setFloat(columnInfo.maxCompanyPercentageIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxCompanyPercentageIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.maxCompanyPercentageIndex, value);
        }
    }

    @Override
    public void realmSet$maxMemberPercentage(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.maxMemberPercentageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setFloat(columnInfo.maxMemberPercentageIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxMemberPercentageIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.maxMemberPercentageIndex, value);
        }
    }

    @Override
    public void realmSet$maxTfrPercentage(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.maxTfrPercentageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setFloat(columnInfo.maxTfrPercentageIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxTfrPercentageIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.maxTfrPercentageIndex, value);
        }
    }

    @Override
    public void realmSet$memberPercentage(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.memberPercentageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setFloat(columnInfo.memberPercentageIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberPercentageIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.memberPercentageIndex, value);
        }
    }

    @Override
    public void realmSet$tfrPercentage(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.tfrPercentageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setFloat(columnInfo.tfrPercentageIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tfrPercentageIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.tfrPercentageIndex, value);
        }
    }

    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so on an invalid Realm the caller gets that error rather
        // than the key-change exception.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * Describes the class as this proxy expects it: seven persisted properties, uuid as STRING
     * with all three flags true and each float as FLOAT with all three false; the 7 passed to the
     * Builder equals the number of addPersistedProperty calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ContributionPercentage", 7, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("memberPercentage", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("companyPercentage", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("tfrPercentage", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("maxMemberPercentage", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("maxCompanyPercentage", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("maxTfrPercentage", RealmFieldType.FLOAT, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call does a fresh lookup against the given schema; copyOrUpdate receives its info from
     * the caller, while insert and newProxy fetch theirs from realm.getSchema().
     */
    public static ContributionPercentageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ContributionPercentageColumnInfo(schemaInfo);
    }

    /**
     * Decides how to bring object into realm. A managed object on the same thread and path is
     * returned unchanged; one from another thread is rejected; a cached source returns its proxy.
     * With update set, a row matching uuid is bound to a new proxy and overwritten by update; with
     * no match, or without update, copy creates a new row.
     */
    public static ContributionPercentage copyOrUpdate(Realm realm, ContributionPercentageColumnInfo columnInfo, ContributionPercentage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unmanaged model, or a proxy whose realm is null, fails this test and goes straight to
        // the cache and copy logic.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so an object from the same file is
            // still rejected if it belongs to another thread's instance.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread but a different path means the object lives in another Realm file, so it
            // falls through and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one import the same source object reached twice maps to one proxy, so a shared
        // reference does not create two rows.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContributionPercentage) cachedRealmObject;
        }

        ContributionPercentage realmObject = null;
        if (update) {
            Table table = realm.getTable(ContributionPercentage.class);
            long pkColumnIndex = columnInfo.uuidIndex;
            // The match is on uuid alone; the other six fields play no part in choosing the row.
            long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$uuid());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Set, construct and clear must stay in this order, with the clear in finally
                    // so an exception during construction does not leave this row in the context
                    // for the next proxy built from it; acceptDefaultValue false keeps
                    // construction-time assignments from overwriting the stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.y1();
                    // Cached before update runs, so any later reference to the same source in this
                    // import resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this uuid, so the flag is cleared and the branch below copies into a
                // new row instead; copy then receives false as its update argument.
                update = false;
            }
        }

        if (update) {
            realmObject = update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            realmObject = copy(realm, columnInfo, object, update, cache, flags);
        }
        return realmObject;
    }

    /**
     * Writes all seven of newObject's values, nulls included, into the row already bound to
     * realmObject through updateExistingObject, and returns that same proxy; uuid is added too,
     * and it equals the row's key because copyOrUpdate found the row by it.
     */
    static ContributionPercentage update(Realm realm, ContributionPercentageColumnInfo columnInfo, ContributionPercentage realmObject, ContributionPercentage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ContributionPercentage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addFloat(columnInfo.memberPercentageIndex, newObject.realmGet$memberPercentage());
        builder.addFloat(columnInfo.companyPercentageIndex, newObject.realmGet$companyPercentage());
        builder.addFloat(columnInfo.tfrPercentageIndex, newObject.realmGet$tfrPercentage());
        builder.addFloat(columnInfo.maxMemberPercentageIndex, newObject.realmGet$maxMemberPercentage());
        builder.addFloat(columnInfo.maxCompanyPercentageIndex, newObject.realmGet$maxCompanyPercentage());
        builder.addFloat(columnInfo.maxTfrPercentageIndex, newObject.realmGet$maxTfrPercentage());

        builder.updateExistingObject();
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static ContributionPercentage copy(Realm realm, ContributionPercentageColumnInfo columnInfo, ContributionPercentage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContributionPercentage) cachedRealmObject;
        }

        Table table = realm.getTable(ContributionPercentage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addFloat(columnInfo.memberPercentageIndex, newObject.realmGet$memberPercentage());
        builder.addFloat(columnInfo.companyPercentageIndex, newObject.realmGet$companyPercentage());
        builder.addFloat(columnInfo.tfrPercentageIndex, newObject.realmGet$tfrPercentage());
        builder.addFloat(columnInfo.maxMemberPercentageIndex, newObject.realmGet$maxMemberPercentage());
        builder.addFloat(columnInfo.maxCompanyPercentageIndex, newObject.realmGet$maxCompanyPercentage());
        builder.addFloat(columnInfo.maxTfrPercentageIndex, newObject.realmGet$maxTfrPercentage());

        // The row must exist before newProxy can bind to it, and the cache entry is made only
        // after both succeed.
        y1 realmObject = newProxy(realm, builder.createNewObject());
        cache.put(newObject, ((RealmObjectProxy) realmObject));
        return realmObject;
    }

    /**
     * Uses the same set, construct, clear sequence as copyOrUpdate, but looks the column info up
     * from the realm's schema instead of taking it from the caller.
     */
    private static y1 newProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ContributionPercentage.class), false, Collections.<String> emptyList());
        y1 proxy = new y1();
        objectContext.clear();
        return proxy;
    }

    /**
     * Writes object straight into the table through its native pointer, building no proxy, and
     * returns the row index. A managed object in the same file returns its current index; a uuid
     * already present is rejected; only non-null floats are written, so null fields keep whatever
     * value the new row started with.
     */
    public static long insert(Realm realm, ContributionPercentage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ContributionPercentage.class);
        long tableNativePtr = table.getNativePtr();
        ContributionPercentageColumnInfo columnInfo = (ContributionPercentageColumnInfo) realm.getSchema().getColumnInfo(ContributionPercentage.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        String primaryKeyValue = object.realmGet$uuid();
        // Starting from NO_MATCH means a null uuid skips the lookup and goes straight to creating
        // a row with a null key.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing key is reported through throwDuplicatePrimaryKeyException instead of
            // reusing the row, which is what distinguishes this from insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is mapped to its row index before the field writes, so the cache entry exists
        // even if a later write throws.
        cache.put(object, rowIndex);
        Float realmGet$memberPercentage = object.realmGet$memberPercentage();
        // The null test guards the unboxing of Float to the native float argument; each field
        // below follows the same pattern with its own column index.
        if (realmGet$memberPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.memberPercentageIndex, rowIndex, realmGet$memberPercentage, false);
        }
        Float realmGet$companyPercentage = object.realmGet$companyPercentage();
        if (realmGet$companyPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.companyPercentageIndex, rowIndex, realmGet$companyPercentage, false);
        }
        Float realmGet$tfrPercentage = object.realmGet$tfrPercentage();
        if (realmGet$tfrPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.tfrPercentageIndex, rowIndex, realmGet$tfrPercentage, false);
        }
        Float realmGet$maxMemberPercentage = object.realmGet$maxMemberPercentage();
        if (realmGet$maxMemberPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxMemberPercentageIndex, rowIndex, realmGet$maxMemberPercentage, false);
        }
        Float realmGet$maxCompanyPercentage = object.realmGet$maxCompanyPercentage();
        if (realmGet$maxCompanyPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxCompanyPercentageIndex, rowIndex, realmGet$maxCompanyPercentage, false);
        }
        Float realmGet$maxTfrPercentage = object.realmGet$maxTfrPercentage();
        if (realmGet$maxTfrPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxTfrPercentageIndex, rowIndex, realmGet$maxTfrPercentage, false);
        }
        return rowIndex;
    }

    /**
     * Runs the insert logic for each element, looking up the table, native pointer and column info
     * once before the loop. Every element must be a ContributionPercentage or the cast throws
     * ClassCastException.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ContributionPercentage.class);
        long tableNativePtr = table.getNativePtr();
        ContributionPercentageColumnInfo columnInfo = (ContributionPercentageColumnInfo) realm.getSchema().getColumnInfo(ContributionPercentage.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        ContributionPercentage object = null;
        while (objects.hasNext()) {
            object = (ContributionPercentage) objects.next();
            // A source already in cache, from earlier in this list or a previous call that shared
            // the map, is skipped, so a repeated object is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object in the same file just records its existing row index; no
                    // fields are written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Float realmGet$memberPercentage = object.realmGet$memberPercentage();
                if (realmGet$memberPercentage != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.memberPercentageIndex, rowIndex, realmGet$memberPercentage, false);
                }
                Float realmGet$companyPercentage = object.realmGet$companyPercentage();
                if (realmGet$companyPercentage != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.companyPercentageIndex, rowIndex, realmGet$companyPercentage, false);
                }
                Float realmGet$tfrPercentage = object.realmGet$tfrPercentage();
                if (realmGet$tfrPercentage != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.tfrPercentageIndex, rowIndex, realmGet$tfrPercentage, false);
                }
                Float realmGet$maxMemberPercentage = object.realmGet$maxMemberPercentage();
                if (realmGet$maxMemberPercentage != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.maxMemberPercentageIndex, rowIndex, realmGet$maxMemberPercentage, false);
                }
                Float realmGet$maxCompanyPercentage = object.realmGet$maxCompanyPercentage();
                if (realmGet$maxCompanyPercentage != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.maxCompanyPercentageIndex, rowIndex, realmGet$maxCompanyPercentage, false);
                }
                Float realmGet$maxTfrPercentage = object.realmGet$maxTfrPercentage();
                if (realmGet$maxTfrPercentage != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.maxTfrPercentageIndex, rowIndex, realmGet$maxTfrPercentage, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this uuid is reused instead of rejected, and null
     * fields are written as null; for example a stored memberPercentage of 0.5 overwritten from a
     * source holding null ends as null.
     */
    public static long insertOrUpdate(Realm realm, ContributionPercentage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ContributionPercentage.class);
        long tableNativePtr = table.getNativePtr();
        ContributionPercentageColumnInfo columnInfo = (ContributionPercentageColumnInfo) realm.getSchema().getColumnInfo(ContributionPercentage.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        String primaryKeyValue = object.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when no match was found; otherwise rowIndex already points at
            // the row to overwrite.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Float realmGet$memberPercentage = object.realmGet$memberPercentage();
        if (realmGet$memberPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.memberPercentageIndex, rowIndex, realmGet$memberPercentage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberPercentageIndex, rowIndex, false);
        }
        Float realmGet$companyPercentage = object.realmGet$companyPercentage();
        if (realmGet$companyPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.companyPercentageIndex, rowIndex, realmGet$companyPercentage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyPercentageIndex, rowIndex, false);
        }
        Float realmGet$tfrPercentage = object.realmGet$tfrPercentage();
        if (realmGet$tfrPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.tfrPercentageIndex, rowIndex, realmGet$tfrPercentage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tfrPercentageIndex, rowIndex, false);
        }
        Float realmGet$maxMemberPercentage = object.realmGet$maxMemberPercentage();
        if (realmGet$maxMemberPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxMemberPercentageIndex, rowIndex, realmGet$maxMemberPercentage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxMemberPercentageIndex, rowIndex, false);
        }
        Float realmGet$maxCompanyPercentage = object.realmGet$maxCompanyPercentage();
        if (realmGet$maxCompanyPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxCompanyPercentageIndex, rowIndex, realmGet$maxCompanyPercentage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxCompanyPercentageIndex, rowIndex, false);
        }
        Float realmGet$maxTfrPercentage = object.realmGet$maxTfrPercentage();
        if (realmGet$maxTfrPercentage != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxTfrPercentageIndex, rowIndex, realmGet$maxTfrPercentage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxTfrPercentageIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter calls checkIfValid and would throw on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ContributionPercentage = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberPercentage:");
        // The getter runs twice for a non-null value, once for the test and once for the append,
        // each time re-checking the Realm.
        stringBuilder.append(realmGet$memberPercentage() != null ? realmGet$memberPercentage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyPercentage:");
        stringBuilder.append(realmGet$companyPercentage() != null ? realmGet$companyPercentage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tfrPercentage:");
        stringBuilder.append(realmGet$tfrPercentage() != null ? realmGet$tfrPercentage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxMemberPercentage:");
        stringBuilder.append(realmGet$maxMemberPercentage() != null ? realmGet$maxMemberPercentage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxCompanyPercentage:");
        stringBuilder.append(realmGet$maxCompanyPercentage() != null ? realmGet$maxCompanyPercentage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxTfrPercentage:");
        stringBuilder.append(realmGet$maxTfrPercentage() != null ? realmGet$maxTfrPercentage() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().k();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves; an index of 5
        // contributes 5, since its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        y1 aContributionPercentage = (y1)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aContributionPercentage.proxyState.getRealm$realm().getPath();
        // The path and table comparisons are null-safe: two nulls count as equal, while a null
        // against a non-null string does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().k();
        String otherTableName = aContributionPercentage.proxyState.getRow$realm().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aContributionPercentage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
