/*
 * Maps the RBVoluntaryContribution model onto a Realm table row. Class c5 extends the model and
 * sends every realmGet$/realmSet$ accessor through a ProxyState and the column indexes held in
 * nested class a. The static methods move objects into a Realm. d chooses between rewriting the
 * row whose uuid matches, through update, and creating a new copy through c. h, i and j write rows
 * directly with Table's native setters, and j also reuses existing rows and writes nulls
 * explicitly. An identity map passed through these calls records each object already handled, so
 * repeated objects are resolved once, and attachmentList elements go to a1 with the same map.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import it.melvaro.product.bean.db.AttachmentRealmBean;
import it.melvaro.product.bean.db.RBVoluntaryContribution;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends RBVoluntaryContribution so callers can hold it as the model type. Each property access
 * is overridden to read or write the table row reached through proxyState instead of the
 * superclass implementation.
 */
public class c5 extends RBVoluntaryContribution
    implements RealmObjectProxy, d5 {

    /**
     * Holds the column index for each of the 14 model properties plus the schema's column count.
     * The accessors and static writers read their column positions from one of these instances
     * instead of resolving property names on every call.
     */
    static final class a extends ColumnInfo {
        /**
         * Column of the uuid property, the one d, h, i and j search when looking for an existing
         * row.
         */
        long uuidIndex;
        long dateIndex;
        long retirementDateIndex;
        long contributionValueIndex;
        long barcodeIndex;
        long dateStartIndex;
        long dateEndIndex;
        long descriptionIndex;
        long minAmountIndex;
        long maxAmountIndex;
        long attachmentListIndex;
        long isRetiredIndex;
        long retirementDateStartIndex;
        long retirementDateEndIndex;
        /**
         * Filled from the schema entry, not counted here; c and update size their OsObjectBuilder
         * with it.
         */
        long columnCount;

        /**
         * Passes 14 to the superclass, matching the 14 names it resolves against the
         * "RBVoluntaryContribution" schema entry, and stores each result in the field named after
         * that property. The count, these lookups, the copy in b and
         * createExpectedObjectSchemaInfo list the same properties, so adding one means changing
         * all four together.
         */
        a(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RBVoluntaryContribution");
            this.uuidIndex = a("uuid", "uuid", objectSchemaInfo);
            this.dateIndex = a("date", "date", objectSchemaInfo);
            this.retirementDateIndex = a("retirementDate", "retirementDate", objectSchemaInfo);
            this.contributionValueIndex = a("contributionValue", "contributionValue", objectSchemaInfo);
            this.barcodeIndex = a("barcode", "barcode", objectSchemaInfo);
            this.dateStartIndex = a("dateStart", "dateStart", objectSchemaInfo);
            this.dateEndIndex = a("dateEnd", "dateEnd", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            this.minAmountIndex = a("minAmount", "minAmount", objectSchemaInfo);
            this.maxAmountIndex = a("maxAmount", "maxAmount", objectSchemaInfo);
            this.attachmentListIndex = a("attachmentList", "attachmentList", objectSchemaInfo);
            this.isRetiredIndex = a("isRetired", "isRetired", objectSchemaInfo);
            this.retirementDateStartIndex = a("retirementDateStart", "retirementDateStart", objectSchemaInfo);
            this.retirementDateEndIndex = a("retirementDateEnd", "retirementDateEnd", objectSchemaInfo);
            this.columnCount = objectSchemaInfo.c();
        }

        /**
         * Copies all fifteen fields, the fourteen indexes and columnCount, from src to dst. Both
         * arguments are cast to a, so any other ColumnInfo subtype throws ClassCastException. A
         * field left out here would keep dst's old value.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.dateIndex = src.dateIndex;
            dst.retirementDateIndex = src.retirementDateIndex;
            dst.contributionValueIndex = src.contributionValueIndex;
            dst.barcodeIndex = src.barcodeIndex;
            dst.dateStartIndex = src.dateStartIndex;
            dst.dateEndIndex = src.dateEndIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.minAmountIndex = src.minAmountIndex;
            dst.maxAmountIndex = src.maxAmountIndex;
            dst.attachmentListIndex = src.attachmentListIndex;
            dst.isRetiredIndex = src.isRetiredIndex;
            dst.retirementDateStartIndex = src.retirementDateStartIndex;
            dst.retirementDateEndIndex = src.retirementDateEndIndex;
            dst.columnCount = src.columnCount;
        }
    }

    /**
     * Assigned once in a() from the object context and then read by every accessor to find its
     * column; it is null until a() has run.
     */
    private a columnInfo;
    /**
     * Also serves as the initialization flag: a() returns at once when this is non-null, so later
     * calls keep the first ProxyState.
     */
    private ProxyState<RBVoluntaryContribution> proxyState;
    /**
     * Built lazily on the first realmGet$attachmentList call and returned unchanged afterwards.
     * Nothing in this class resets it, so one RealmList instance serves the proxy for its whole
     * life.
     */
    private RealmList<AttachmentRealmBean> attachmentListCache;
    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out by g() without
     * rebuilding.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    c5() {
        proxyState.k();
    }

    /**
     * Reads the context from BaseRealm.m, takes its column info cast to a, and wraps this object
     * in a new ProxyState. The early return makes repeated calls harmless. The cast requires the
     * context to hold this class's column info, or ClassCastException is thrown.
     */
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        this.columnInfo = (a) objectContext.c();
        // proxyState must exist before the four calls below, which configure it from the context's
        // e, f, b and d values in that order.
        this.proxyState = new ProxyState<RBVoluntaryContribution>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }

    /**
     * Exposes the ProxyState to the static helpers, which call b().e() and b().f().g() on other
     * instances to compare realms and read row positions.
     */
    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Every getter starts with proxyState.e().d() before reading the row. String getters then
     * return U's result directly, with no separate G test like the Long and Boolean getters have.
     */
    @Override
    public String realmGet$uuid() {
        proxyState.e().d();
        return proxyState.f().U(columnInfo.uuidIndex);
    }

    /**
     * Has two outcomes only. When proxyState.g() is true the call returns without writing.
     * Otherwise it calls e().d() and then always throws RealmException, so uuid cannot be changed
     * through this setter on that path.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.g()) {
            // Primary Key
            return;
        }
        proxyState.e().d();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * When G reports true for dateIndex the getter returns null without calling q. Otherwise q's
     * Object result is cast to Long, so callers must be ready for either null or a Long.
     */
    @Override
    public Long realmGet$date() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.dateIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.f().q(columnInfo.dateIndex);
    }

    /**
     * proxyState.g() picks one of two write paths. With g() true and c() false nothing is written.
     * With both true the value goes through row.l() with row.g() and a trailing true, and the
     * method returns before e().d(). With g() false, e().d() runs first, then null calls N and a
     * value calls w. For example, realmSet$date(null) with g() false ends in N(dateIndex).
     */
    @Override
    public void realmSet$date(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // The null test comes before either write call, so null only ever reaches x, and w is
            // called only with a non-null Long.
            if (value == null) {
                row.l().x(columnInfo.dateIndex, row.g(), true);
            } else {
                row.l().w(columnInfo.dateIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.dateIndex);
        } else {
            proxyState.f().w(columnInfo.dateIndex, value);
        }
    }

    /**
     * Same shape as realmGet$date but over retirementDateIndex: G decides whether null is
     * returned, and otherwise q's result is cast to Long.
     */
    @Override
    public Long realmGet$retirementDate() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.retirementDateIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.f().q(columnInfo.retirementDateIndex);
    }

    /**
     * Mirrors realmSet$date for retirementDateIndex. Except in the g() true, c() false case,
     * passing null is never ignored: it reaches x or N, just as a value reaches w.
     */
    @Override
    public void realmSet$retirementDate(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.retirementDateIndex, row.g(), true);
            } else {
                row.l().w(columnInfo.retirementDateIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.retirementDateIndex);
        } else {
            proxyState.f().w(columnInfo.retirementDateIndex, value);
        }
    }

    /**
     * contributionValue is a String column, so the getter hands back U's result as is, with no G
     * test and no cast.
     */
    @Override
    public String realmGet$contributionValue() {
        proxyState.e().d();
        return proxyState.f().U(columnInfo.contributionValueIndex);
    }

    /**
     * String setters differ from the Long ones only in the value calls: y on the row.l() path and
     * h on the direct path, while null still goes to x or N. Example:
     * realmSet$contributionValue("5") with g() false calls e().d() and then
     * h(contributionValueIndex, "5").
     */
    @Override
    public void realmSet$contributionValue(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.contributionValueIndex, row.g(), true);
            } else {
                row.l().y(columnInfo.contributionValueIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.contributionValueIndex);
        } else {
            proxyState.f().h(columnInfo.contributionValueIndex, value);
        }
    }

    /**
     * barcode is read like the other String columns: e().d() first, then U for barcodeIndex, with
     * no conversion applied.
     */
    @Override
    public String realmGet$barcode() {
        proxyState.e().d();
        return proxyState.f().U(columnInfo.barcodeIndex);
    }

    /**
     * Each of the four write calls (x, y, N, h) receives only the case it handles. The branches
     * test value before choosing, so y and h never see null.
     */
    @Override
    public void realmSet$barcode(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.barcodeIndex, row.g(), true);
            } else {
                row.l().y(columnInfo.barcodeIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.barcodeIndex);
        } else {
            proxyState.f().h(columnInfo.barcodeIndex, value);
        }
    }

    /**
     * Returns null or a Long for dateStart using the same G-then-q order as the other Long
     * getters, so callers must handle null.
     */
    @Override
    public Long realmGet$dateStart() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.dateStartIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.f().q(columnInfo.dateStartIndex);
    }

    /**
     * Worked trace: with g() true and c() true, realmSet$dateStart(1000L) calls
     * row.l().w(dateStartIndex, row.g(), 1000L, true) and returns before e().d() or the direct w
     * call is reached.
     */
    @Override
    public void realmSet$dateStart(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.dateStartIndex, row.g(), true);
            } else {
                row.l().w(columnInfo.dateStartIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.dateStartIndex);
        } else {
            proxyState.f().w(columnInfo.dateStartIndex, value);
        }
    }

    /**
     * dateEnd uses the same G-then-q read as dateStart; the two are separate columns, and nothing
     * here relates their values.
     */
    @Override
    public Long realmGet$dateEnd() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.dateEndIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.f().q(columnInfo.dateEndIndex);
    }

    /**
     * The return after the row.l() branch stops that path from falling through to e().d() and the
     * direct write, so each call writes at most once.
     */
    @Override
    public void realmSet$dateEnd(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.dateEndIndex, row.g(), true);
            } else {
                row.l().w(columnInfo.dateEndIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.dateEndIndex);
        } else {
            proxyState.f().w(columnInfo.dateEndIndex, value);
        }
    }

    /**
     * description is returned straight from U for descriptionIndex, after the usual e().d() call.
     */
    @Override
    public String realmGet$description() {
        proxyState.e().d();
        return proxyState.f().U(columnInfo.descriptionIndex);
    }

    /**
     * With g() true and c() true, realmSet$description(null) calls row.l().x(descriptionIndex,
     * row.g(), true). y is reached only for a non-null string.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.descriptionIndex, row.g(), true);
            } else {
                row.l().y(columnInfo.descriptionIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.descriptionIndex);
        } else {
            proxyState.f().h(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * minAmount is a String column, so no numeric parsing happens on read; the getter returns U's
     * result unchanged.
     */
    @Override
    public String realmGet$minAmount() {
        proxyState.e().d();
        return proxyState.f().U(columnInfo.minAmountIndex);
    }

    /**
     * Any non-null string is passed to y or h unchanged. These accessors do no numeric conversion
     * or range check on minAmount.
     */
    @Override
    public void realmSet$minAmount(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.minAmountIndex, row.g(), true);
            } else {
                row.l().y(columnInfo.minAmountIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.minAmountIndex);
        } else {
            proxyState.f().h(columnInfo.minAmountIndex, value);
        }
    }

    /**
     * Reads maxAmount the same way as minAmount, as a raw string from U.
     */
    @Override
    public String realmGet$maxAmount() {
        proxyState.e().d();
        return proxyState.f().U(columnInfo.maxAmountIndex);
    }

    /**
     * Nothing here compares maxAmount with minAmount. The two setters write independently, so any
     * ordering between the values is left to callers.
     */
    @Override
    public void realmSet$maxAmount(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.maxAmountIndex, row.g(), true);
            } else {
                row.l().y(columnInfo.maxAmountIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.maxAmountIndex);
        } else {
            proxyState.f().h(columnInfo.maxAmountIndex, value);
        }
    }

    /**
     * The first call wraps the OsList for attachmentListIndex in a RealmList tied to
     * proxyState.e() and stores it. Later calls skip both v() and the construction, so changes
     * made through either returned reference act on the same RealmList.
     */
    @Override
    public RealmList<AttachmentRealmBean> realmGet$attachmentList() {
        proxyState.e().d();
        // use the cached value if available
        if (attachmentListCache != null) {
            return attachmentListCache;
        } else {
            OsList osList = proxyState.f().v(columnInfo.attachmentListIndex);
            attachmentListCache = new RealmList<AttachmentRealmBean>(AttachmentRealmBean.class, osList, proxyState.e());
            return attachmentListCache;
        }
    }

    /**
     * On the g() true path the setter returns without writing when c() is false or when
     * proxyState.d() contains "attachmentList". Otherwise a list whose t() is false is rebuilt
     * before writing. Each of its elements is kept when it is null or RealmObject.d(item) is true,
     * and is replaced by realm.K(item) in all other cases.
     */
    @Override
    public void realmSet$attachmentList(RealmList<AttachmentRealmBean> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("attachmentList")) {
                return;
            }
            if (value != null && !value.t()) {
                // proxyState.e() is cast to Realm, so on this path it must be a Realm and not
                // another BaseRealm subtype, or ClassCastException is thrown.
                Realm realm = (Realm) proxyState.e();
                RealmList<AttachmentRealmBean> original = value;
                // A new list is built instead of editing the caller's list, so that list keeps its
                // elements. From here on, value refers to the rebuilt list used by the writing
                // steps below.
                value = new RealmList<AttachmentRealmBean>();
                for (AttachmentRealmBean item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }
        // 'value == null' is not checked so we can clear the list
        proxyState.e().d();
        // The OsList is fetched from the row on each call here, not taken from
        // attachmentListCache.
        OsList osList = proxyState.f().v(columnInfo.attachmentListIndex);
        // When value has as many elements as osList.G(), positions are overwritten one by one with
        // E. In every other case w() is called and then h for each element. Example: stored 3, new
        // 3 gives E at 0, 1 and 2; stored 3, new 2 gives w() then two h calls; value null gives
        // w() and a return.
        if (value != null && value.size() == osList.G()) {
            // Lists of equal length: set each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttachmentRealmBean linkedObject = value.get(i);
                // Elements must be non-null RealmObjectProxy instances by now. Each one goes
                // through proxyState.b before the cast and the b().f().g() chain, and both of
                // those throw for anything else.
                proxyState.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            osList.w();
            if (value == null) {
                return;
            }
            // Otherwise clear the list and add the objects.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttachmentRealmBean linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    /**
     * The Boolean getter reads with p instead of q, after the same G test, so three results are
     * possible: null, true or false.
     */
    @Override
    public Boolean realmGet$isRetired() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.isRetiredIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.f().p(columnInfo.isRetiredIndex);
    }

    /**
     * Boolean writes use s on the row.l() path and n on the direct path, while null still goes to
     * x or N as with the other columns.
     */
    @Override
    public void realmSet$isRetired(Boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.isRetiredIndex, row.g(), true);
            } else {
                row.l().s(columnInfo.isRetiredIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.isRetiredIndex);
        } else {
            proxyState.f().n(columnInfo.isRetiredIndex, value);
        }
    }

    /**
     * retirementDateStart follows the Long getter pattern: null when G reports true for its
     * column, otherwise q's result cast to Long.
     */
    @Override
    public Long realmGet$retirementDateStart() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.retirementDateStartIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.f().q(columnInfo.retirementDateStartIndex);
    }

    /**
     * Same two-path write as the other Long setters, over retirementDateStartIndex. Example: g()
     * false and value 0L calls e().d() and then w(retirementDateStartIndex, 0L), because only null
     * is routed to N.
     */
    @Override
    public void realmSet$retirementDateStart(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.retirementDateStartIndex, row.g(), true);
            } else {
                row.l().w(columnInfo.retirementDateStartIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.retirementDateStartIndex);
        } else {
            proxyState.f().w(columnInfo.retirementDateStartIndex, value);
        }
    }

    /**
     * Last of the Long getters. It reads retirementDateEndIndex with the same G-then-q steps and
     * no range check against retirementDateStart.
     */
    @Override
    public Long realmGet$retirementDateEnd() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.retirementDateEndIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.f().q(columnInfo.retirementDateEndIndex);
    }

    /**
     * Writes retirementDateEnd independently of retirementDateStart, so a caller can store an end
     * value without any start value and this code will not object.
     */
    @Override
    public void realmSet$retirementDateEnd(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.retirementDateEndIndex, row.g(), true);
            } else {
                row.l().w(columnInfo.retirementDateEndIndex, row.g(), value, true);
            }
            return;
        }
        proxyState.e().d();
        if (value == null) {
            proxyState.f().N(columnInfo.retirementDateEndIndex);
        } else {
            proxyState.f().w(columnInfo.retirementDateEndIndex, value);
        }
    }

    /**
     * Passes the class name, 14 and 0 to the builder, then adds the 14 properties in the same
     * order as the fields of a. uuid is the only property given true for all three flags, and
     * attachmentList is added through a separate call with "AttachmentRealmBean" as its third
     * argument. The order and count here must stay in step with class a.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RBVoluntaryContribution", 14, 0);
        builder.b("uuid", RealmFieldType.STRING, true, true, true);
        builder.b("date", RealmFieldType.INTEGER, false, false, false);
        builder.b("retirementDate", RealmFieldType.INTEGER, false, false, false);
        builder.b("contributionValue", RealmFieldType.STRING, false, false, false);
        builder.b("barcode", RealmFieldType.STRING, false, false, false);
        builder.b("dateStart", RealmFieldType.INTEGER, false, false, false);
        builder.b("dateEnd", RealmFieldType.INTEGER, false, false, false);
        builder.b("description", RealmFieldType.STRING, false, false, false);
        builder.b("minAmount", RealmFieldType.STRING, false, false, false);
        builder.b("maxAmount", RealmFieldType.STRING, false, false, false);
        builder.a("attachmentList", RealmFieldType.LIST, "AttachmentRealmBean");
        builder.b("isRetired", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("retirementDateStart", RealmFieldType.INTEGER, false, false, false);
        builder.b("retirementDateEnd", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    /**
     * Returns the schema built at class load, the same instance on every call.
     */
    public static OsObjectSchemaInfo g() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new a for the given schema on each call; nothing is cached here.
     */
    public static a e(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Returns a managed object for object. That is the argument itself when it already belongs to
     * a realm with the same s(), or a proxy already in cache. When update is true it is the
     * existing row with matching uuid, rewritten by update. Otherwise it is a new copy from c.
     */
    public static RBVoluntaryContribution d(Realm realm, a columnInfo, RBVoluntaryContribution object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).b().e();
            // An object whose realm has a different f value from realm is rejected with
            // IllegalArgumentException before any lookup, even if the s() values match.
            if (otherRealm.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Returning object unchanged makes no copy and no cache entry. The comparison is by
            // s() string, so two realm handles with equal s() count as the same.
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        // The cache maps source objects to proxies already produced in this run. A hit returns
        // that proxy without touching the table, so repeated or nested references are not copied
        // twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RBVoluntaryContribution) cachedRealmObject;
        }

        c5 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.h0(RBVoluntaryContribution.class);
            // The result of table.b for the uuid column and object's uuid is compared with -1.
            // Example: update true with no match gives rowIndex -1, so canUpdate becomes false and
            // the result comes from c(realm, columnInfo, object, true, cache, flags).
            long rowIndex = table.b(columnInfo.uuidIndex, object.realmGet$uuid());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is constructed between objectContext.g and objectContext.a, and it
                    // is put into cache before update runs. The finally block makes a() run even
                    // when g or the constructor throws.
                    objectContext.g(realm, table.n(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new c5();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // an existing row is updated in place, otherwise a new managed copy is made
        if (canUpdate) {
            update(realm, columnInfo, realmObject, object, cache, flags);
            return realmObject;
        }
        // update is passed through, so c forwards the same flag to a1.d for each attachment
        // element.
        return c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates the row through an OsObjectBuilder holding the 13 non-list properties and wraps it
     * with newProxyInstance. Only after that is attachmentList copied, element by element, because
     * the builder here receives no list value.
     */
    public static RBVoluntaryContribution c(Realm realm, a columnInfo, RBVoluntaryContribution newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RBVoluntaryContribution) cachedRealmObject;
        }
        Table table = realm.h0(RBVoluntaryContribution.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);
        builder.q(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.h(columnInfo.dateIndex, newObject.realmGet$date());
        builder.h(columnInfo.retirementDateIndex, newObject.realmGet$retirementDate());
        builder.q(columnInfo.contributionValueIndex, newObject.realmGet$contributionValue());
        builder.q(columnInfo.barcodeIndex, newObject.realmGet$barcode());
        builder.h(columnInfo.dateStartIndex, newObject.realmGet$dateStart());
        builder.h(columnInfo.dateEndIndex, newObject.realmGet$dateEnd());
        builder.q(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.q(columnInfo.minAmountIndex, newObject.realmGet$minAmount());
        builder.q(columnInfo.maxAmountIndex, newObject.realmGet$maxAmount());
        builder.b(columnInfo.isRetiredIndex, newObject.realmGet$isRetired());
        builder.h(columnInfo.retirementDateStartIndex, newObject.realmGet$retirementDateStart());
        builder.h(columnInfo.retirementDateEndIndex, newObject.realmGet$retirementDateEnd());
        // managedCopy is put into cache before the list loop, so any lookup of newObject in this
        // cache during that loop returns this proxy.
        c5 managedCopy = newProxyInstance(realm, builder.v());
        cache.put(newObject, managedCopy);

        RealmList<AttachmentRealmBean> attachmentListList = newObject.realmGet$attachmentList();
        // A null source list leaves the new row's list as created. A non-null one is cleared and
        // then filled in source order, each element taken from cache when present and otherwise
        // produced by a1.d with the same update flag.
        if (attachmentListList != null) {
            RealmList<AttachmentRealmBean> attachmentListRealmList = managedCopy.realmGet$attachmentList();
            attachmentListRealmList.clear();
            for (int i = 0; i < attachmentListList.size(); i++) {
                AttachmentRealmBean attachmentListItem = attachmentListList.get(i);
                AttachmentRealmBean cacheattachmentList = (AttachmentRealmBean) cache.get(attachmentListItem);
                if (cacheattachmentList != null) {
                    attachmentListRealmList.add(cacheattachmentList);
                } else {
                    attachmentListRealmList.add(a1.d(realm, (a1.a) realm.v().b(AttachmentRealmBean.class), attachmentListItem, update, cache, flags));
                }
            }
        }
        return managedCopy;
    }

    /**
     * Sets the context with g, runs the constructor and then calls a() on the context. The column
     * info comes from realm.v().b for this class, not from a caller.
     */
    private static c5 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        objectContext.g(realm, row, realm.v().b(RBVoluntaryContribution.class), false, Collections.emptyList());
        c5 proxy = new c5();
        objectContext.a();
        return proxy;
    }

    /**
     * Writes object as a new row and returns its row position. An object held by a realm with the
     * same s() returns its own g() and writes nothing. pkColumnKey only decides whether
     * Table.A(uuid) is called before createRowWithPrimaryKey.
     */
    public static long h(Realm realm, RBVoluntaryContribution object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null && ((RealmObjectProxy)object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).b().f().g();
        }
        Table table = realm.h0(RBVoluntaryContribution.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.v().b(RBVoluntaryContribution.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        String realmGet$uuid = object.realmGet$uuid();
        // A null uuid skips nativeFindFirstString and yields -1, so Table.A is not called and
        // createRowWithPrimaryKey receives null.
        long pkColumnKey = realmGet$uuid != null ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, realmGet$uuid) : -1;
        long rowIndex = -1;
        if (pkColumnKey != -1) {
            Table.A(realmGet$uuid);
        }
        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, realmGet$uuid);
        // The row is recorded in cache before any field or list is written, so any lookup of
        // object in this map during the list loop returns rowIndex.
        cache.put(object, rowIndex);
        Long realmGet$date = object.realmGet$date();
        // Only non-null values are written. A null property is skipped, and the column keeps
        // whatever the new row was created with. Every native setter in h, i and j receives a
        // trailing false.
        if (realmGet$date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        Long realmGet$retirementDate = object.realmGet$retirementDate();
        if (realmGet$retirementDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateIndex, rowIndex, realmGet$retirementDate, false);
        }
        String realmGet$contributionValue = object.realmGet$contributionValue();
        if (realmGet$contributionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contributionValueIndex, rowIndex, realmGet$contributionValue, false);
        }
        String realmGet$barcode = object.realmGet$barcode();
        if (realmGet$barcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.barcodeIndex, rowIndex, realmGet$barcode, false);
        }
        Long realmGet$dateStart = object.realmGet$dateStart();
        if (realmGet$dateStart != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateStartIndex, rowIndex, realmGet$dateStart, false);
        }
        Long realmGet$dateEnd = object.realmGet$dateEnd();
        if (realmGet$dateEnd != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$minAmount = object.realmGet$minAmount();
        if (realmGet$minAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minAmountIndex, rowIndex, realmGet$minAmount, false);
        }
        String realmGet$maxAmount = object.realmGet$maxAmount();
        if (realmGet$maxAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxAmountIndex, rowIndex, realmGet$maxAmount, false);
        }
        RealmList<AttachmentRealmBean> realmGet$attachmentList = object.realmGet$attachmentList();
        if (realmGet$attachmentList != null) {
            // The OsList is opened on table.n(rowIndex) only when the source list is non-null.
            // Each element's row position comes from cache or, if missing, from a1.h, and is
            // appended with h in iteration order.
            OsList attachmentListOsList = new OsList(table.n(rowIndex), columnInfo.attachmentListIndex);
            for (AttachmentRealmBean attachmentRealmBeanItem : realmGet$attachmentList) {
                Long cacheItemIndexattachmentList = cache.get(attachmentRealmBeanItem);
                if (cacheItemIndexattachmentList == null) {
                    cacheItemIndexattachmentList = a1.h(realm, attachmentRealmBeanItem, cache);
                }
                attachmentListOsList.h(cacheItemIndexattachmentList);
            }
        }
        Boolean realmGet$isRetired = object.realmGet$isRetired();
        if (realmGet$isRetired != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetiredIndex, rowIndex, realmGet$isRetired, false);
        }
        Long realmGet$retirementDateStart = object.realmGet$retirementDateStart();
        if (realmGet$retirementDateStart != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateStartIndex, rowIndex, realmGet$retirementDateStart, false);
        }
        Long realmGet$retirementDateEnd = object.realmGet$retirementDateEnd();
        if (realmGet$retirementDateEnd != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateEndIndex, rowIndex, realmGet$retirementDateEnd, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of h: the table, native pointer and column info are fetched once for all objects.
     * Each element must be an RBVoluntaryContribution, or the cast throws ClassCastException.
     */
    public static void i(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.h0(RBVoluntaryContribution.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.v().b(RBVoluntaryContribution.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        long rowIndex = -1;
        RBVoluntaryContribution object = null;
        while (objects.hasNext()) {
            object =  (RBVoluntaryContribution) objects.next();
            // Skipping on containsKey means an object repeated in the iterator, or already written
            // by an earlier call sharing this map, produces one row only.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already held by a realm with the same s() only record their own g() in cache
            // and get no new row.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null && ((RealmObjectProxy)object).b().e().s().equals(realm.s())) {
                cache.put(object, ((RealmObjectProxy)object).b().f().g());
                continue;
            }
            String realmGet$uuid = object.realmGet$uuid();
            long pkColumnKey = realmGet$uuid != null ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, realmGet$uuid) : -1;
            if (pkColumnKey != -1) {
                Table.A(realmGet$uuid);
            }
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, realmGet$uuid);
            // As in h, cache.put comes before the field writes, so the list loop below sees this
            // object as handled.
            cache.put(object, rowIndex);
            Long realmGet$date = object.realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
            }
            Long realmGet$retirementDate = object.realmGet$retirementDate();
            if (realmGet$retirementDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateIndex, rowIndex, realmGet$retirementDate, false);
            }
            String realmGet$contributionValue = object.realmGet$contributionValue();
            if (realmGet$contributionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contributionValueIndex, rowIndex, realmGet$contributionValue, false);
            }
            String realmGet$barcode = object.realmGet$barcode();
            if (realmGet$barcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.barcodeIndex, rowIndex, realmGet$barcode, false);
            }
            Long realmGet$dateStart = object.realmGet$dateStart();
            if (realmGet$dateStart != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dateStartIndex, rowIndex, realmGet$dateStart, false);
            }
            Long realmGet$dateEnd = object.realmGet$dateEnd();
            if (realmGet$dateEnd != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$minAmount = object.realmGet$minAmount();
            if (realmGet$minAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.minAmountIndex, rowIndex, realmGet$minAmount, false);
            }
            String realmGet$maxAmount = object.realmGet$maxAmount();
            if (realmGet$maxAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.maxAmountIndex, rowIndex, realmGet$maxAmount, false);
            }
            RealmList<AttachmentRealmBean> realmGet$attachmentList = object.realmGet$attachmentList();
            if (realmGet$attachmentList != null) {
                // The attachment loop matches h: positions come from cache or a1.h and are
                // appended with h, and a null source list opens no OsList.
                OsList attachmentListOsList = new OsList(table.n(rowIndex), columnInfo.attachmentListIndex);
                for (AttachmentRealmBean attachmentRealmBeanItem : realmGet$attachmentList) {
                    Long cacheItemIndexattachmentList = cache.get(attachmentRealmBeanItem);
                    if (cacheItemIndexattachmentList == null) {
                        cacheItemIndexattachmentList = a1.h(realm, attachmentRealmBeanItem, cache);
                    }
                    attachmentListOsList.h(cacheItemIndexattachmentList);
                }
            }
            Boolean realmGet$isRetired = object.realmGet$isRetired();
            if (realmGet$isRetired != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetiredIndex, rowIndex, realmGet$isRetired, false);
            }
            Long realmGet$retirementDateStart = object.realmGet$retirementDateStart();
            if (realmGet$retirementDateStart != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateStartIndex, rowIndex, realmGet$retirementDateStart, false);
            }
            Long realmGet$retirementDateEnd = object.realmGet$retirementDateEnd();
            if (realmGet$retirementDateEnd != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateEndIndex, rowIndex, realmGet$retirementDateEnd, false);
            }
        }
    }

    /**
     * Counterpart of h that reuses an existing row. When nativeFindFirstString finds uuid that
     * position is kept, and otherwise a row is created. Every non-key column is then written,
     * using nativeSetNull for nulls. Example: a stored barcode with a null barcode in object
     * leaves the barcode column set to null.
     */
    public static long j(Realm realm, RBVoluntaryContribution object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null && ((RealmObjectProxy)object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).b().f().g();
        }
        Table table = realm.h0(RBVoluntaryContribution.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.v().b(RBVoluntaryContribution.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        String realmGet$uuid = object.realmGet$uuid();
        // A null uuid yields -1 without a search, so a new row is created with a null key.
        long pkColumnKey = realmGet$uuid != null ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, realmGet$uuid) : -1;
        // rowIndex starts as the search result, so a hit reuses that row and
        // createRowWithPrimaryKey is skipped.
        long rowIndex = pkColumnKey;
        if (pkColumnKey == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, realmGet$uuid);
        }
        cache.put(object, rowIndex);
        Long realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            // This else branch is what separates j from h. The row may already hold older values,
            // so a null property is written as null instead of skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Long realmGet$retirementDate = object.realmGet$retirementDate();
        if (realmGet$retirementDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateIndex, rowIndex, realmGet$retirementDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.retirementDateIndex, rowIndex, false);
        }
        String realmGet$contributionValue = object.realmGet$contributionValue();
        if (realmGet$contributionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contributionValueIndex, rowIndex, realmGet$contributionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contributionValueIndex, rowIndex, false);
        }
        String realmGet$barcode = object.realmGet$barcode();
        if (realmGet$barcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.barcodeIndex, rowIndex, realmGet$barcode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.barcodeIndex, rowIndex, false);
        }
        Long realmGet$dateStart = object.realmGet$dateStart();
        if (realmGet$dateStart != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateStartIndex, rowIndex, realmGet$dateStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateStartIndex, rowIndex, false);
        }
        Long realmGet$dateEnd = object.realmGet$dateEnd();
        if (realmGet$dateEnd != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateEndIndex, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$minAmount = object.realmGet$minAmount();
        if (realmGet$minAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minAmountIndex, rowIndex, realmGet$minAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minAmountIndex, rowIndex, false);
        }
        String realmGet$maxAmount = object.realmGet$maxAmount();
        if (realmGet$maxAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxAmountIndex, rowIndex, realmGet$maxAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxAmountIndex, rowIndex, false);
        }
        // Unlike h and i, the OsList is opened whether or not the source list is null, because a
        // null source must still reach the w() call below.
        OsList attachmentListOsList = new OsList(table.n(rowIndex), columnInfo.attachmentListIndex);
        RealmList<AttachmentRealmBean> realmGet$attachmentList = object.realmGet$attachmentList();
        // Equal sizes overwrite positions with E. Any other case calls w() and then appends with
        // h, so a null source leads to the w() call alone. Example: stored 2 and new 2 gives E(0)
        // and E(1); stored 2 and new 3 gives w() then three h calls.
        if (realmGet$attachmentList != null && realmGet$attachmentList.size() == attachmentListOsList.G()) {
            // Lists of equal length: set each element in place
            int objectsattachmentList = realmGet$attachmentList.size();
            for (int i = 0; i < objectsattachmentList; i++) {
                AttachmentRealmBean attachmentRealmBeanItem = realmGet$attachmentList.get(i);
                Long cacheItemIndexattachmentList = cache.get(attachmentRealmBeanItem);
                if (cacheItemIndexattachmentList == null) {
                    // Elements missing from cache are resolved with a1.j, passing the same cache
                    // so each attachment is handled once per run.
                    cacheItemIndexattachmentList = a1.j(realm, attachmentRealmBeanItem, cache);
                }
                attachmentListOsList.E(i, cacheItemIndexattachmentList);
            }
        } else {
            attachmentListOsList.w();
            if (realmGet$attachmentList != null) {
                for (AttachmentRealmBean attachmentRealmBeanItem : realmGet$attachmentList) {
                    Long cacheItemIndexattachmentList = cache.get(attachmentRealmBeanItem);
                    if (cacheItemIndexattachmentList == null) {
                        cacheItemIndexattachmentList = a1.j(realm, attachmentRealmBeanItem, cache);
                    }
                    attachmentListOsList.h(cacheItemIndexattachmentList);
                }
            }
        }
        Boolean realmGet$isRetired = object.realmGet$isRetired();
        if (realmGet$isRetired != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetiredIndex, rowIndex, realmGet$isRetired, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isRetiredIndex, rowIndex, false);
        }
        Long realmGet$retirementDateStart = object.realmGet$retirementDateStart();
        if (realmGet$retirementDateStart != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateStartIndex, rowIndex, realmGet$retirementDateStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.retirementDateStartIndex, rowIndex, false);
        }
        Long realmGet$retirementDateEnd = object.realmGet$retirementDateEnd();
        if (realmGet$retirementDateEnd != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.retirementDateEndIndex, rowIndex, realmGet$retirementDateEnd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.retirementDateEndIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Supplies every property of newObject, the list included, to one OsObjectBuilder and ends
     * with builder.w(); realmObject is returned as given. Attachment elements come from cache or
     * from a1.d, with update fixed to true whatever the caller of d passed.
     */
    static RBVoluntaryContribution update(Realm realm, a columnInfo, RBVoluntaryContribution realmObject, RBVoluntaryContribution newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.h0(RBVoluntaryContribution.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);
        builder.q(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.h(columnInfo.dateIndex, newObject.realmGet$date());
        builder.h(columnInfo.retirementDateIndex, newObject.realmGet$retirementDate());
        builder.q(columnInfo.contributionValueIndex, newObject.realmGet$contributionValue());
        builder.q(columnInfo.barcodeIndex, newObject.realmGet$barcode());
        builder.h(columnInfo.dateStartIndex, newObject.realmGet$dateStart());
        builder.h(columnInfo.dateEndIndex, newObject.realmGet$dateEnd());
        builder.q(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.q(columnInfo.minAmountIndex, newObject.realmGet$minAmount());
        builder.q(columnInfo.maxAmountIndex, newObject.realmGet$maxAmount());
        RealmList<AttachmentRealmBean> attachmentListList = newObject.realmGet$attachmentList();
        if (attachmentListList != null) {
            RealmList<AttachmentRealmBean> attachmentListManagedCopy = new RealmList<AttachmentRealmBean>();
            for (int i = 0; i < attachmentListList.size(); i++) {
                AttachmentRealmBean attachmentListItem = attachmentListList.get(i);
                AttachmentRealmBean cacheattachmentList = (AttachmentRealmBean) cache.get(attachmentListItem);
                if (cacheattachmentList != null) {
                    attachmentListManagedCopy.add(cacheattachmentList);
                } else {
                    attachmentListManagedCopy.add(a1.d(realm, (a1.a) realm.v().b(AttachmentRealmBean.class), attachmentListItem, true, cache, flags));
                }
            }
            builder.p(columnInfo.attachmentListIndex, attachmentListManagedCopy);
        } else {
            // The builder always receives a list value for attachmentListIndex, an empty RealmList
            // when the source list is null.
            builder.p(columnInfo.attachmentListIndex, new RealmList<AttachmentRealmBean>());
        }
        builder.b(columnInfo.isRetiredIndex, newObject.realmGet$isRetired());
        builder.h(columnInfo.retirementDateStartIndex, newObject.realmGet$retirementDateStart());
        builder.h(columnInfo.retirementDateEndIndex, newObject.realmGet$retirementDateEnd());
        // w() comes last, after all 14 properties have been given to the builder.
        builder.w();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.e(this) is false. Otherwise each property appears
     * as {name:value} inside "RBVoluntaryContribution = proxy[...]", with attachmentList shown
     * only by its size. Example: uuid "k7", two attachments and all else null gives
     * "RBVoluntaryContribution =
     * proxy[{uuid:k7},{date:null},...,{attachmentList:RealmList<AttachmentRealmBean>[2]},...]".
     */
    @Override
    public String toString() {
        if (!RealmObject.e(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RBVoluntaryContribution = proxy[");
        stringBuilder.append("{uuid:");
        // uuid is appended without a null test. StringBuilder.append of a null String writes the
        // text null, so the output matches the other fields.
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // Nullable fields call their getter twice, once for the test and once for the value, so
        // each such field goes through e().d() and the row read twice.
        stringBuilder.append(realmGet$date() != null ? (java.lang.Long) realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retirementDate:");
        stringBuilder.append(realmGet$retirementDate() != null ? (java.lang.Long) realmGet$retirementDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contributionValue:");
        stringBuilder.append(realmGet$contributionValue() != null ? (java.lang.String) realmGet$contributionValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcode:");
        stringBuilder.append(realmGet$barcode() != null ? (java.lang.String) realmGet$barcode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateStart:");
        stringBuilder.append(realmGet$dateStart() != null ? (java.lang.Long) realmGet$dateStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEnd:");
        stringBuilder.append(realmGet$dateEnd() != null ? (java.lang.Long) realmGet$dateEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? (java.lang.String) realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minAmount:");
        stringBuilder.append(realmGet$minAmount() != null ? (java.lang.String) realmGet$minAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxAmount:");
        stringBuilder.append(realmGet$maxAmount() != null ? (java.lang.String) realmGet$maxAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attachmentList:");
        // Only the element count is printed, so the attachment objects are not read. The call also
        // fills attachmentListCache if it was still empty.
        stringBuilder.append("RealmList<AttachmentRealmBean>[").append(realmGet$attachmentList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRetired:");
        stringBuilder.append(realmGet$isRetired() != null ? (java.lang.Boolean) realmGet$isRetired() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retirementDateStart:");
        stringBuilder.append(realmGet$retirementDateStart() != null ? (java.lang.Long) realmGet$retirementDateStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retirementDateEnd:");
        stringBuilder.append(realmGet$retirementDateEnd() != null ? (java.lang.Long) realmGet$retirementDateEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the s() string, the name from k() on the row's l(), and the row's g() value, the
     * same three values equals compares, so equal proxies hash alike. Example with both strings
     * null and g() = 5: 17, then 527, then 16337, then 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().s();
        String tableName = proxyState.f().l().k();
        long rowIndex = proxyState.f().g();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit position into an int by XORing its high half into its low half. For
        // 4294967296 (1L << 32) the shifted value is 1, the XOR is 4294967297, and the int cast
        // keeps 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly c5 and their s() strings, table names from
     * l().k() and row g() values all match. A null string on both sides counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // c5, which keeps equals symmetric.
        if (c5.class != o.getClass()) return false;
        c5 aRBVoluntaryContribution = (c5)o;

        String path = proxyState.e().s();
        String otherPath = aRBVoluntaryContribution.proxyState.e().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().l().k();
        String otherTableName = aRBVoluntaryContribution.proxyState.f().l().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().g() != aRBVoluntaryContribution.proxyState.f().g()) return false;

        return true;
    }
}
