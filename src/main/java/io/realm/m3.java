/*
 * Backs a NotInvestedItem with one row of the "NotInvestedItem" table in a Realm database, through
 * the RealmObjectProxy contract. The nested class a holds the column key of each of the 26 stored
 * properties, and the static f() describes the same properties as the table schema, built once
 * into d. Each realmGet$ and realmSet$ pair reads or writes one column of the Row held by the
 * ProxyState b, after calling d() on the owning realm; movements is exposed as a cached RealmList
 * of MovementBean links. The static methods d, c and l copy an object into a Realm, creating a row
 * or updating the one found by uuid, while h, i and j write straight into the table through native
 * setters and record row indexes in a cache supplied by the caller. k and d fill the shared
 * context from BaseRealm.m.get() before constructing an m3 and call a() on that context
 * afterwards, and the instance method a() copies the context into a_4 and b.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import it.melvaro.product.bean.db.NotInvestedItem;
import it.melvaro.product.bean.db.basebean.MovementBean;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends NotInvestedItem so a proxy can be used wherever the model type is expected, with every
 * property served from the stored row rather than from Java fields. Objects passed to the static
 * copy and insert methods are cast to n3 to read their values, so any NotInvestedItem handed to
 * them must also implement n3.
 */
@SuppressWarnings("all")
public class m3 extends NotInvestedItem
    implements RealmObjectProxy, n3 {

    /**
     * Maps each stored property of NotInvestedItem to its long column key, resolved by name from
     * the schema once per instance. The accessors and the static writers index the Row and the
     * Table with these values.
     */
    static final class a extends ColumnInfo {

        /**
         * Fields f through E hold the keys for uuid, token, type, subtype, state, date,
         * dateCompetence, dateCompetenceStart, valueDate, the twelve amount strings, movements,
         * lastUpdate, currency, companyName and quoteValue, in that order. Apart from the copy in
         * b(), only the constructor assigns them.
         */
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;
        /**
         * Receives objectSchemaInfo.c() and is passed as the second argument to every
         * OsObjectBuilder made in c() and l().
         */
        long e;

        /**
         * Resolves all 26 properties against the single schema entry found under
         * "NotInvestedItem". The 26 passed to super equals both the number of lookups below and
         * the count given to the schema builder in f(), so a new property has to be added in all
         * three places. All properties pass the same string for both name arguments.
         */
        a(OsSchemaInfo schemaInfo) {
            super(26);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("NotInvestedItem");
            this.f = a("uuid", "uuid", objectSchemaInfo);
            this.g = a("token", "token", objectSchemaInfo);
            this.h = a("type", "type", objectSchemaInfo);
            this.i = a("subtype", "subtype", objectSchemaInfo);
            this.j = a("state", "state", objectSchemaInfo);
            this.k = a("date", "date", objectSchemaInfo);
            this.l = a("dateCompetence", "dateCompetence", objectSchemaInfo);
            this.m = a("dateCompetenceStart", "dateCompetenceStart", objectSchemaInfo);
            this.n = a("valueDate", "valueDate", objectSchemaInfo);
            this.o = a("transferAmount", "transferAmount", objectSchemaInfo);
            this.p = a("outgoAmount", "outgoAmount", objectSchemaInfo);
            this.q = a("netAmount", "netAmount", objectSchemaInfo);
            this.r = a("amount", "amount", objectSchemaInfo);
            this.s = a("memberAmount", "memberAmount", objectSchemaInfo);
            this.t = a("companyAmount", "companyAmount", objectSchemaInfo);
            this.u = a("tfrAmount", "tfrAmount", objectSchemaInfo);
            this.v = a("indefAmount", "indefAmount", objectSchemaInfo);
            this.w = a("memberNetAmount", "memberNetAmount", objectSchemaInfo);
            this.x = a("companyNetAmount", "companyNetAmount", objectSchemaInfo);
            this.y = a("tfrNetAmount", "tfrNetAmount", objectSchemaInfo);
            this.z = a("indefNetAmount", "indefNetAmount", objectSchemaInfo);
            this.A = a("movements", "movements", objectSchemaInfo);
            this.B = a("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.C = a("currency", "currency", objectSchemaInfo);
            this.D = a("companyName", "companyName", objectSchemaInfo);
            this.E = a("quoteValue", "quoteValue", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        /**
         * Copies every column key and e from src into dst. Both arguments are cast to a, so any
         * other ColumnInfo subclass throws ClassCastException. A field added to a must also be
         * copied here, or dst keeps its old value.
         */
        @Override
        protected final void b(final ColumnInfo src, final ColumnInfo dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
            dstInfo.v = srcInfo.v;
            dstInfo.w = srcInfo.w;
            dstInfo.x = srcInfo.x;
            dstInfo.y = srcInfo.y;
            dstInfo.z = srcInfo.z;
            dstInfo.A = srcInfo.A;
            dstInfo.B = srcInfo.B;
            dstInfo.C = srcInfo.C;
            dstInfo.D = srcInfo.D;
            dstInfo.E = srcInfo.E;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Column keys for this proxy, taken from the shared context in a() and read by every accessor.
     */
    private a a_4;
    /**
     * Proxy state of this instance. It stays null until a() runs, and a() uses that null as its
     * run-once guard. Its f() yields the Row and its e() the owning BaseRealm that the rest of the
     * class works through.
     */
    private ProxyState<NotInvestedItem> b;
    /**
     * Movements list, built on the first call to realmGet$movements and returned as is on later
     * calls.
     */
    private RealmList<MovementBean> c;
    /**
     * Schema description built once when the class is initialised; g() hands out this same
     * instance.
     */
    private static final OsObjectSchemaInfo d = f();

    /**
     * Dereferences b directly, so b must already have been set by a() before this body runs.
     */
    m3() {
        b.k();
    }

    /**
     * Binds this proxy to the realm, row and column info recorded in the shared context: a_4 gets
     * the column info, and b is created around this instance and given the context's other values.
     * Once b is set, later calls return at once, so a proxy keeps its first binding even if the
     * context is refilled.
     */
    @Override
    public void a() {
        if (this.b != null) {
            return;
        }
        // The context has to be filled first (k and d do this through g(...)), or a_4 and b pick
        // up whatever it currently holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
        this.a_4 = (a) context.c();
        // b is created only here, so the guard above stops a second call from replacing a state
        // that setters and accessors already use.
        this.b = new ProxyState<NotInvestedItem>(this);
        b.m(context.e());
        b.n(context.f());
        b.j(context.b());
        b.l(context.d());
    }

    /**
     * Reads uuid from key f through the row's U accessor, with no G test like the Long getters
     * make; the cast to String lets a null through unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.f);
    }

    /**
     * uuid is the value that d, h, i and j look rows up by, so a proxy never rewrites it. While
     * b.g() holds, the assignment is dropped. Otherwise a RealmException is thrown after the d()
     * call, whatever value is passed, even the current one.
     */
    public void realmSet$uuid(String value) {
        if (b.g()) {
            // default value of the primary key is always ignored.
            return;
        }

        b.e().d();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * Returns null when the row's G test on key g is true, and otherwise casts the q read to Long.
     * The six Long columns (token, date, dateCompetence, dateCompetenceStart, valueDate,
     * lastUpdate) all follow this pattern, so callers get null rather than 0 for an absent value.
     */
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$token() {
        b.e().d();
        if (b.f().G(a_4.g)) {
            return null;
        }
        return (java.lang.Long) b.f().q(a_4.g);
    }

    /**
     * Has two paths. While b.g() holds, the value goes through the row's table with the row's g()
     * index and a trailing true, and is discarded unless b.c() also holds. Otherwise, after d() on
     * the realm, a null goes to the row's N and a number to its w. Every scalar setter below has
     * this shape; for String columns, table y and row h take the place of the two w calls.
     */
    public void realmSet$token(java.lang.Long value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.g, row.g(), true);
            } else {
                row.l().w(a_4.g, row.g(), value, true);
            }
            return;
        }

        // The realm's d() runs only on this second path; the b.g() path returns before reaching
        // it.
        b.e().d();
        if (value == null) {
            b.f().N(a_4.g);
        } else {
            b.f().w(a_4.g, value);
        }
    }

    /**
     * Reads type from key h through U, the same way uuid is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.h);
    }

    /**
     * Writes type on key h: table y, or x for null, while b.g() holds and b.c() allows it; row h,
     * or N for null, otherwise.
     */
    public void realmSet$type(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.h, row.g(), true);
            } else {
                row.l().y(a_4.h, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.h);
        } else {
            // Here h is the row's String write method and a_4.h is the type key; the two letters
            // on this line mean different things.
            b.f().h(a_4.h, value);
        }
    }

    /**
     * Reads subtype from key i; String columns make no G test before U.
     */
    @SuppressWarnings("cast")
    public String realmGet$subtype() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.i);
    }

    /**
     * Two-path write of subtype on key i. When b.g() holds but b.c() does not, the value is lost
     * with no error.
     */
    public void realmSet$subtype(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.i, row.g(), true);
            } else {
                row.l().y(a_4.i, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.i);
        } else {
            b.f().h(a_4.i, value);
        }
    }

    /**
     * Reads state from key j through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$state() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.j);
    }

    /**
     * Writes state on key j. A null never reaches h: it goes to N, or to table x on the b.g()
     * path.
     */
    public void realmSet$state(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.j, row.g(), true);
            } else {
                row.l().y(a_4.j, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.j);
        } else {
            b.f().h(a_4.j, value);
        }
    }

    /**
     * Reads date from key k, giving null when G reports the column and a Long from q otherwise.
     */
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$date() {
        b.e().d();
        if (b.f().G(a_4.k)) {
            return null;
        }
        return (java.lang.Long) b.f().q(a_4.k);
    }

    /**
     * Long write for date on key k: table w or x while b.g() holds, row w or N otherwise. The Long
     * is passed on without unboxing here.
     */
    public void realmSet$date(java.lang.Long value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.k, row.g(), true);
            } else {
                row.l().w(a_4.k, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.k);
        } else {
            b.f().w(a_4.k, value);
        }
    }

    /**
     * Reads dateCompetence from key l with the same G test and null result as token.
     */
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$dateCompetence() {
        b.e().d();
        if (b.f().G(a_4.l)) {
            return null;
        }
        return (java.lang.Long) b.f().q(a_4.l);
    }

    /**
     * Writes dateCompetence on key l through the Long form of the two paths.
     */
    public void realmSet$dateCompetence(java.lang.Long value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.l, row.g(), true);
            } else {
                row.l().w(a_4.l, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.l);
        } else {
            b.f().w(a_4.l, value);
        }
    }

    /**
     * Reads dateCompetenceStart from key m; null when G is true.
     */
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$dateCompetenceStart() {
        b.e().d();
        if (b.f().G(a_4.m)) {
            return null;
        }
        return (java.lang.Long) b.f().q(a_4.m);
    }

    /**
     * Writes dateCompetenceStart on key m. The b.g() path needs b.c() to be true to write
     * anything.
     */
    public void realmSet$dateCompetenceStart(java.lang.Long value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.m, row.g(), true);
            } else {
                row.l().w(a_4.m, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.m);
        } else {
            b.f().w(a_4.m, value);
        }
    }

    /**
     * Reads valueDate from key n with the Long null test.
     */
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$valueDate() {
        b.e().d();
        if (b.f().G(a_4.n)) {
            return null;
        }
        return (java.lang.Long) b.f().q(a_4.n);
    }

    /**
     * Writes valueDate on key n; a null goes to x on the table path and to N on the row path.
     */
    public void realmSet$valueDate(java.lang.Long value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.n, row.g(), true);
            } else {
                row.l().w(a_4.n, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.n);
        } else {
            b.f().w(a_4.n, value);
        }
    }

    /**
     * Reads transferAmount from key o as a String.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.o);
    }

    /**
     * Writes transferAmount on key o through table y or row h, or their null forms.
     */
    public void realmSet$transferAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.o, row.g(), true);
            } else {
                row.l().y(a_4.o, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.o);
        } else {
            b.f().h(a_4.o, value);
        }
    }

    /**
     * Reads outgoAmount from key p through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$outgoAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.p);
    }

    /**
     * Writes outgoAmount on key p with the String two-path pattern.
     */
    public void realmSet$outgoAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.p, row.g(), true);
            } else {
                row.l().y(a_4.p, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.p);
        } else {
            b.f().h(a_4.p, value);
        }
    }

    /**
     * a_4.q is the netAmount key; the Row method q that the Long getters call is a different
     * thing.
     */
    @SuppressWarnings("cast")
    public String realmGet$netAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.q);
    }

    /**
     * Writes netAmount on key q; row h stores it outside the b.g() path.
     */
    public void realmSet$netAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.q, row.g(), true);
            } else {
                row.l().y(a_4.q, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.q);
        } else {
            b.f().h(a_4.q, value);
        }
    }

    /**
     * Reads amount from key r through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$amount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.r);
    }

    /**
     * Writes amount on key r with the same null routing as the other String setters.
     */
    public void realmSet$amount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.r, row.g(), true);
            } else {
                row.l().y(a_4.r, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.r);
        } else {
            b.f().h(a_4.r, value);
        }
    }

    /**
     * Reads memberAmount from key s.
     */
    @SuppressWarnings("cast")
    public String realmGet$memberAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.s);
    }

    /**
     * Writes memberAmount on key s. Outside the b.g() path the realm's d() runs before the row is
     * touched.
     */
    public void realmSet$memberAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.s, row.g(), true);
            } else {
                row.l().y(a_4.s, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.s);
        } else {
            b.f().h(a_4.s, value);
        }
    }

    /**
     * Reads companyAmount from key t.
     */
    @SuppressWarnings("cast")
    public String realmGet$companyAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.t);
    }

    /**
     * Writes companyAmount on key t through table y or x while b.g() holds.
     */
    public void realmSet$companyAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.t, row.g(), true);
            } else {
                row.l().y(a_4.t, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.t);
        } else {
            b.f().h(a_4.t, value);
        }
    }

    /**
     * Reads tfrAmount from key u through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$tfrAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.u);
    }

    /**
     * Writes tfrAmount on key u with the two-path String pattern.
     */
    public void realmSet$tfrAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.u, row.g(), true);
            } else {
                row.l().y(a_4.u, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.u);
        } else {
            b.f().h(a_4.u, value);
        }
    }

    /**
     * Reads indefAmount from key v.
     */
    @SuppressWarnings("cast")
    public String realmGet$indefAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.v);
    }

    /**
     * Writes indefAmount on key v; a null is routed to x or N, never to y or h.
     */
    public void realmSet$indefAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.v, row.g(), true);
            } else {
                row.l().y(a_4.v, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.v);
        } else {
            b.f().h(a_4.v, value);
        }
    }

    /**
     * a_4.w is the memberNetAmount key, not the w write method that the Long setters call on the
     * row and table.
     */
    @SuppressWarnings("cast")
    public String realmGet$memberNetAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.w);
    }

    /**
     * Writes memberNetAmount on key w through the String methods y and h.
     */
    public void realmSet$memberNetAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.w, row.g(), true);
            } else {
                row.l().y(a_4.w, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.w);
        } else {
            b.f().h(a_4.w, value);
        }
    }

    /**
     * Reads companyNetAmount from key x through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$companyNetAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.x);
    }

    /**
     * Writes companyNetAmount on key x. On the null line of the b.g() path, the first x is the
     * table method and the second is the column key.
     */
    public void realmSet$companyNetAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.x, row.g(), true);
            } else {
                row.l().y(a_4.x, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.x);
        } else {
            b.f().h(a_4.x, value);
        }
    }

    /**
     * Reads tfrNetAmount from key y.
     */
    @SuppressWarnings("cast")
    public String realmGet$tfrNetAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.y);
    }

    /**
     * Writes tfrNetAmount on key y. In row.l().y(a_4.y, ...) the first y is the table's String
     * write and the second is this column's key.
     */
    public void realmSet$tfrNetAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.y, row.g(), true);
            } else {
                row.l().y(a_4.y, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.y);
        } else {
            b.f().h(a_4.y, value);
        }
    }

    /**
     * Reads indefNetAmount from key z through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$indefNetAmount() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.z);
    }

    /**
     * Writes indefNetAmount on key z with the String two-path pattern.
     */
    public void realmSet$indefNetAmount(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.z, row.g(), true);
            } else {
                row.l().y(a_4.z, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.z);
        } else {
            b.f().h(a_4.z, value);
        }
    }

    /**
     * The first call wraps the row's v list for key A in a RealmList of MovementBean tied to the
     * owning realm and stores it in c. Later calls return that same object, so every caller shares
     * one list instance. d() runs on every call, cached or not.
     */
    @SuppressWarnings("cast")
    public RealmList<MovementBean> realmGet$movements() {
        b.e().d();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.f().v(a_4.A);
            c = new RealmList<MovementBean>(MovementBean.class, osList, b.e());
            return c;
        }
    }

    /**
     * Replaces the stored movements links with the rows of the given list. Unlike the scalar
     * setters, the b.g() branch does not return after preparing value. Control falls through to
     * the update below, so both paths end in the same list write.
     */
    public void realmSet$movements(RealmList<MovementBean> value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            // A "movements" entry in b.d() makes the setter do nothing on this path, leaving the
            // stored links as they were.
            if (b.d().contains("movements")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.t()) {
                @SuppressWarnings("unchecked")
                Realm realm = (Realm) b.e();
                // value is rebound to a new RealmList, so the caller's list object is not altered.
                // Null items and items for which RealmObject.d holds are carried over as they are,
                // and the rest are replaced by realm.K(item), keeping their order.
                RealmList<MovementBean> original = value;
                value = new RealmList<MovementBean>();
                for (MovementBean item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        b.e().d();
        // The OsList is taken fresh from key A on the row; the cached c is neither used nor reset
        // here.
        OsList osList = b.f().v(a_4.A);
        // For lists of equal lengths, each element is set directly.
        if (value != null && value.size() == osList.G()) {
            // For example, with 3 stored entries and 3 given, E is called for i = 0, 1 and 2, and
            // w() is never called.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MovementBean linkedObject = value.get(i);
                // b.b(linkedObject) runs on each item before its row key is read. The item is then
                // cast to RealmObjectProxy and its row's g() is stored, so each entry has to be a
                // proxy by this point.
                b.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            // Reached when the sizes differ or value is null, and w() runs first. With 3 stored
            // and 2 given, w() runs and then h appends two row keys. With value null, w() runs and
            // the method returns.
            osList.w();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MovementBean linkedObject = value.get(i);
                b.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    /**
     * Reads lastUpdate from key B with the Long null test.
     */
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$lastUpdate() {
        b.e().d();
        if (b.f().G(a_4.B)) {
            return null;
        }
        return (java.lang.Long) b.f().q(a_4.B);
    }

    /**
     * Writes lastUpdate on key B through table w or x, or row w or N.
     */
    public void realmSet$lastUpdate(java.lang.Long value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.B, row.g(), true);
            } else {
                row.l().w(a_4.B, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.B);
        } else {
            b.f().w(a_4.B, value);
        }
    }

    /**
     * Reads currency from key C through U.
     */
    @SuppressWarnings("cast")
    public String realmGet$currency() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.C);
    }

    /**
     * Writes currency on key C with the two-path String pattern.
     */
    public void realmSet$currency(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.C, row.g(), true);
            } else {
                row.l().y(a_4.C, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.C);
        } else {
            b.f().h(a_4.C, value);
        }
    }

    /**
     * Reads companyName from key D.
     */
    @SuppressWarnings("cast")
    public String realmGet$companyName() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.D);
    }

    /**
     * Writes companyName on key D; nothing is written while b.g() holds and b.c() is false.
     */
    public void realmSet$companyName(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.D, row.g(), true);
            } else {
                row.l().y(a_4.D, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.D);
        } else {
            b.f().h(a_4.D, value);
        }
    }

    /**
     * Reads quoteValue from key E, the last of the 26 columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$quoteValue() {
        b.e().d();
        return (java.lang.String) b.f().U(a_4.E);
    }

    /**
     * Writes quoteValue on key E with the same routing as the other String setters.
     */
    public void realmSet$quoteValue(String value) {
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final Row row = b.f();
            if (value == null) {
                row.l().x(a_4.E, row.g(), true);
            } else {
                row.l().y(a_4.E, row.g(), value, true);
            }
            return;
        }

        b.e().d();
        if (value == null) {
            b.f().N(a_4.E);
        } else {
            b.f().h(a_4.E, value);
        }
    }

    /**
     * Describes the table to the schema layer. The builder gets the class name with 26 and 0, then
     * one entry per property in the same order as class a. uuid is the only entry whose three
     * flags are all true; every other scalar passes false three times, and movements is declared
     * through a() as a LIST linking to "MovementBean". INTEGER entries back the Long accessors and
     * STRING entries the String ones, matching the h and q builder calls in c() and l().
     */
    private static OsObjectSchemaInfo f() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotInvestedItem", 26,0);
        builder.b("uuid", RealmFieldType.STRING, true, true, true);
        builder.b("token", RealmFieldType.INTEGER, false, false, false);
        builder.b("type", RealmFieldType.STRING, false, false, false);
        builder.b("subtype", RealmFieldType.STRING, false, false, false);
        builder.b("state", RealmFieldType.STRING, false, false, false);
        builder.b("date", RealmFieldType.INTEGER, false, false, false);
        builder.b("dateCompetence", RealmFieldType.INTEGER, false, false, false);
        builder.b("dateCompetenceStart", RealmFieldType.INTEGER, false, false, false);
        builder.b("valueDate", RealmFieldType.INTEGER, false, false, false);
        builder.b("transferAmount", RealmFieldType.STRING, false, false, false);
        builder.b("outgoAmount", RealmFieldType.STRING, false, false, false);
        builder.b("netAmount", RealmFieldType.STRING, false, false, false);
        builder.b("amount", RealmFieldType.STRING, false, false, false);
        builder.b("memberAmount", RealmFieldType.STRING, false, false, false);
        builder.b("companyAmount", RealmFieldType.STRING, false, false, false);
        builder.b("tfrAmount", RealmFieldType.STRING, false, false, false);
        builder.b("indefAmount", RealmFieldType.STRING, false, false, false);
        builder.b("memberNetAmount", RealmFieldType.STRING, false, false, false);
        builder.b("companyNetAmount", RealmFieldType.STRING, false, false, false);
        builder.b("tfrNetAmount", RealmFieldType.STRING, false, false, false);
        builder.b("indefNetAmount", RealmFieldType.STRING, false, false, false);
        builder.a("movements", RealmFieldType.LIST, "MovementBean");
        builder.b("lastUpdate", RealmFieldType.INTEGER, false, false, false);
        builder.b("currency", RealmFieldType.STRING, false, false, false);
        builder.b("companyName", RealmFieldType.STRING, false, false, false);
        builder.b("quoteValue", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    /**
     * Returns the schema built at class initialisation; every call gives the same instance.
     */
    public static OsObjectSchemaInfo g() {
        return d;
    }

    /**
     * Builds a new column info for the given schema on each call; nothing here caches it.
     */
    public static a e(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Wraps an existing Row in a new proxy. It fills the shared context with the realm, the row,
     * the column info registered for NotInvestedItem, false and an empty list, constructs an m3,
     * and then calls a() on the context.
     */
    private static m3 k(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        objectContext.g(realm, row, realm.v().b(NotInvestedItem.class), false, Collections.<String> emptyList());
        m3 proxy = new m3();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns the copy of object managed by realm, reusing or updating rows where it can. A proxy
     * whose realm differs in f is rejected, a proxy whose realm has the same s() is returned as
     * is, and an object already in cache returns its cached copy. With update true, the uuid is
     * looked up: a hit binds a new proxy to that row and passes it to l() to overwrite, while a
     * miss goes to c() just as update false does.
     */
    public static NotInvestedItem d(Realm realm, a columnInfo, NotInvestedItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).b().e();
            // A mismatch in f between the object's realm and this realm throws
            // IllegalArgumentException before any cache or table work.
            if (otherRealm.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An equal s() means the object already belongs to this realm, so nothing is copied
            // and the cache is not touched.
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotInvestedItem) cachedRealmObject;
        }

        // canUpdate starts as update and is cleared on a lookup miss, so l() runs only for update
        // true with a uuid found. The update parameter itself, not canUpdate, is passed to c(). So
        // with update true and no row, nested movements are still copied with true.
        NotInvestedItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.h0(NotInvestedItem.class);
            long pkColumnIndex = columnInfo.f;
            String value = ((n3) object).realmGet$uuid();
            // The result of table.b is compared with Table.NO_MATCH and otherwise used as a row
            // index for table.n; a null uuid is passed to it unchanged.
            long rowIndex = table.b(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is cached before l() runs, so nested copies that meet object again
                // through the cache get this proxy. a() on the context sits in finally, so it runs
                // even if constructing the proxy throws.
                try {
                    objectContext.g(realm, table.n(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new m3();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? l(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every scalar property of newObject through OsObjectBuilder, using q
     * for Strings and h for Longs. It wraps the Row from builder.v() with k() and then copies
     * movements link by link. A cache hit returns the earlier copy without creating anything.
     */
    public static NotInvestedItem c(Realm realm, a columnInfo, NotInvestedItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotInvestedItem) cachedRealmObject;
        }

        n3 realmObjectSource = (n3) newObject;
        Table table = realm.h0(NotInvestedItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        // uuid goes into the builder like any other String, null included; no check against
        // existing rows is made here.
        builder.q(columnInfo.f, realmObjectSource.realmGet$uuid());
        builder.h(columnInfo.g, realmObjectSource.realmGet$token());
        builder.q(columnInfo.h, realmObjectSource.realmGet$type());
        builder.q(columnInfo.i, realmObjectSource.realmGet$subtype());
        builder.q(columnInfo.j, realmObjectSource.realmGet$state());
        builder.h(columnInfo.k, realmObjectSource.realmGet$date());
        builder.h(columnInfo.l, realmObjectSource.realmGet$dateCompetence());
        builder.h(columnInfo.m, realmObjectSource.realmGet$dateCompetenceStart());
        builder.h(columnInfo.n, realmObjectSource.realmGet$valueDate());
        builder.q(columnInfo.o, realmObjectSource.realmGet$transferAmount());
        builder.q(columnInfo.p, realmObjectSource.realmGet$outgoAmount());
        builder.q(columnInfo.q, realmObjectSource.realmGet$netAmount());
        builder.q(columnInfo.r, realmObjectSource.realmGet$amount());
        builder.q(columnInfo.s, realmObjectSource.realmGet$memberAmount());
        builder.q(columnInfo.t, realmObjectSource.realmGet$companyAmount());
        builder.q(columnInfo.u, realmObjectSource.realmGet$tfrAmount());
        builder.q(columnInfo.v, realmObjectSource.realmGet$indefAmount());
        builder.q(columnInfo.w, realmObjectSource.realmGet$memberNetAmount());
        builder.q(columnInfo.x, realmObjectSource.realmGet$companyNetAmount());
        builder.q(columnInfo.y, realmObjectSource.realmGet$tfrNetAmount());
        builder.q(columnInfo.z, realmObjectSource.realmGet$indefNetAmount());
        // movements (key A) is not given to the builder here; it is filled in after the object
        // exists, below.
        builder.h(columnInfo.B, realmObjectSource.realmGet$lastUpdate());
        builder.q(columnInfo.C, realmObjectSource.realmGet$currency());
        builder.q(columnInfo.D, realmObjectSource.realmGet$companyName());
        builder.q(columnInfo.E, realmObjectSource.realmGet$quoteValue());

        m3 realmObjectCopy = k(realm, builder.v());
        // Cached before the movements loop, so a nested copy that reaches newObject again through
        // the shared cache finds this copy instead of making a second row.
        cache.put(newObject, realmObjectCopy);

        // A null list leaves the copy's movements as created. A non-null list is cleared and
        // rebuilt in order, taking each item from the cache when present and otherwise from k6.d
        // with the caller's update flag and MovementBean's column info. For example, with [m1, m2]
        // and m1 already cached, the cached copy of m1 is added, then the result of k6.d for m2.
        RealmList<MovementBean> movementsList = ((n3) newObject).realmGet$movements();
        if (movementsList != null) {
            RealmList<MovementBean> movementsRealmList = ((n3) realmObjectCopy).realmGet$movements();
            movementsRealmList.clear();
            for (int i = 0; i < movementsList.size(); i++) {
                MovementBean movementsItem = movementsList.get(i);
                MovementBean cachemovements = (MovementBean) cache.get(movementsItem);
                if (cachemovements != null) {
                    movementsRealmList.add(cachemovements);
                } else {
                    movementsRealmList.add(k6.d(realm, (k6.a) realm.v().b(MovementBean.class), movementsItem, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes object into the table directly and returns its row index. A proxy already in this
     * realm (same s()) returns its row's g() and is not added to the cache. Otherwise the row is
     * found by uuid or created, recorded in the cache, and each property is written only when
     * non-null, so a null property leaves that column as it was.
     */
    public static long h(Realm realm, NotInvestedItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().f().g();
        }
        Table table = realm.h0(NotInvestedItem.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.v().b(NotInvestedItem.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((n3) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        // A null uuid skips the search, so rowIndex stays NO_MATCH and a row is created with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // On a match, Table.A(primaryKeyValue) is called instead of creating a row.
            Table.A(primaryKeyValue);
        }
        // Recorded before any property or link is written, so later lookups in the same map, such
        // as the movements loop below, see this index.
        cache.put(object, rowIndex);

        Number realmGet$token = ((n3) object).realmGet$token();
        if (realmGet$token != null) {
            // Long properties are unboxed with longValue(); the same trailing false is passed to
            // every native setter in h, i and j.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$token.longValue(), false);
        }
        String realmGet$type = ((n3) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$type, false);
        }
        String realmGet$subtype = ((n3) object).realmGet$subtype();
        if (realmGet$subtype != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$subtype, false);
        }
        String realmGet$state = ((n3) object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$state, false);
        }
        Number realmGet$date = ((n3) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$date.longValue(), false);
        }
        Number realmGet$dateCompetence = ((n3) object).realmGet$dateCompetence();
        if (realmGet$dateCompetence != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$dateCompetence.longValue(), false);
        }
        Number realmGet$dateCompetenceStart = ((n3) object).realmGet$dateCompetenceStart();
        if (realmGet$dateCompetenceStart != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$dateCompetenceStart.longValue(), false);
        }
        Number realmGet$valueDate = ((n3) object).realmGet$valueDate();
        if (realmGet$valueDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmGet$valueDate.longValue(), false);
        }
        String realmGet$transferAmount = ((n3) object).realmGet$transferAmount();
        if (realmGet$transferAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$transferAmount, false);
        }
        String realmGet$outgoAmount = ((n3) object).realmGet$outgoAmount();
        if (realmGet$outgoAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$outgoAmount, false);
        }
        String realmGet$netAmount = ((n3) object).realmGet$netAmount();
        if (realmGet$netAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$netAmount, false);
        }
        String realmGet$amount = ((n3) object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$amount, false);
        }
        String realmGet$memberAmount = ((n3) object).realmGet$memberAmount();
        if (realmGet$memberAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$memberAmount, false);
        }
        String realmGet$companyAmount = ((n3) object).realmGet$companyAmount();
        if (realmGet$companyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$companyAmount, false);
        }
        String realmGet$tfrAmount = ((n3) object).realmGet$tfrAmount();
        if (realmGet$tfrAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$tfrAmount, false);
        }
        String realmGet$indefAmount = ((n3) object).realmGet$indefAmount();
        if (realmGet$indefAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$indefAmount, false);
        }
        String realmGet$memberNetAmount = ((n3) object).realmGet$memberNetAmount();
        if (realmGet$memberNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$memberNetAmount, false);
        }
        String realmGet$companyNetAmount = ((n3) object).realmGet$companyNetAmount();
        if (realmGet$companyNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$companyNetAmount, false);
        }
        String realmGet$tfrNetAmount = ((n3) object).realmGet$tfrNetAmount();
        if (realmGet$tfrNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$tfrNetAmount, false);
        }
        String realmGet$indefNetAmount = ((n3) object).realmGet$indefNetAmount();
        if (realmGet$indefNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$indefNetAmount, false);
        }

        // Movements come between indefNetAmount and lastUpdate, following schema order. Each
        // item's row index comes from the cache or, on a miss, from k6.h, and is appended with h
        // to an OsList made on the row; w() is not called first. A null list skips the block
        // entirely.
        RealmList<MovementBean> movementsList = ((n3) object).realmGet$movements();
        if (movementsList != null) {
            OsList movementsOsList = new OsList(table.n(rowIndex), columnInfo.A);
            for (MovementBean movementsItem : movementsList) {
                Long cacheItemIndexmovements = cache.get(movementsItem);
                if (cacheItemIndexmovements == null) {
                    cacheItemIndexmovements = k6.h(realm, movementsItem, cache);
                }
                movementsOsList.h(cacheItemIndexmovements);
            }
        }

        // lastUpdate, currency, companyName and quoteValue follow the same skip-on-null rule as
        // the earlier columns.
        Number realmGet$lastUpdate = ((n3) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$lastUpdate.longValue(), false);
        }
        String realmGet$currency = ((n3) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$currency, false);
        }
        String realmGet$companyName = ((n3) object).realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$companyName, false);
        }
        String realmGet$quoteValue = ((n3) object).realmGet$quoteValue();
        if (realmGet$quoteValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$quoteValue, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of h(), with one table pointer and column info shared by all objects from the
     * iterator. Objects already in the cache are skipped, and managed proxies of this realm only
     * have their row's g() cached. Every other object goes through the same find-or-create step
     * and skip-on-null writes as h(), and nothing is returned.
     */
    public static void i(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.h0(NotInvestedItem.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.v().b(NotInvestedItem.class);
        long pkColumnIndex = columnInfo.f;
        NotInvestedItem object = null;
        while (objects.hasNext()) {
            object = (NotInvestedItem) objects.next();
            // containsKey rather than a null test on get, so an object cached earlier in the batch
            // or by the caller is not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().s().equals(realm.s())) {
                cache.put(object, ((RealmObjectProxy) object).b().f().g());
                continue;
            }
            String primaryKeyValue = ((n3) object).realmGet$uuid();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.A(primaryKeyValue);
            }
            // Cached before the property writes, matching h(), so the movements loop sees this
            // object's index.
            cache.put(object, rowIndex);
            Number realmGet$token = ((n3) object).realmGet$token();
            if (realmGet$token != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$token.longValue(), false);
            }
            String realmGet$type = ((n3) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$type, false);
            }
            String realmGet$subtype = ((n3) object).realmGet$subtype();
            if (realmGet$subtype != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$subtype, false);
            }
            String realmGet$state = ((n3) object).realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$state, false);
            }
            Number realmGet$date = ((n3) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$date.longValue(), false);
            }
            Number realmGet$dateCompetence = ((n3) object).realmGet$dateCompetence();
            if (realmGet$dateCompetence != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$dateCompetence.longValue(), false);
            }
            Number realmGet$dateCompetenceStart = ((n3) object).realmGet$dateCompetenceStart();
            if (realmGet$dateCompetenceStart != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$dateCompetenceStart.longValue(), false);
            }
            Number realmGet$valueDate = ((n3) object).realmGet$valueDate();
            if (realmGet$valueDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmGet$valueDate.longValue(), false);
            }
            String realmGet$transferAmount = ((n3) object).realmGet$transferAmount();
            if (realmGet$transferAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$transferAmount, false);
            }
            String realmGet$outgoAmount = ((n3) object).realmGet$outgoAmount();
            if (realmGet$outgoAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$outgoAmount, false);
            }
            String realmGet$netAmount = ((n3) object).realmGet$netAmount();
            if (realmGet$netAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$netAmount, false);
            }
            String realmGet$amount = ((n3) object).realmGet$amount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$amount, false);
            }
            String realmGet$memberAmount = ((n3) object).realmGet$memberAmount();
            if (realmGet$memberAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$memberAmount, false);
            }
            String realmGet$companyAmount = ((n3) object).realmGet$companyAmount();
            if (realmGet$companyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$companyAmount, false);
            }
            String realmGet$tfrAmount = ((n3) object).realmGet$tfrAmount();
            if (realmGet$tfrAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$tfrAmount, false);
            }
            String realmGet$indefAmount = ((n3) object).realmGet$indefAmount();
            if (realmGet$indefAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$indefAmount, false);
            }
            String realmGet$memberNetAmount = ((n3) object).realmGet$memberNetAmount();
            if (realmGet$memberNetAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$memberNetAmount, false);
            }
            String realmGet$companyNetAmount = ((n3) object).realmGet$companyNetAmount();
            if (realmGet$companyNetAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$companyNetAmount, false);
            }
            String realmGet$tfrNetAmount = ((n3) object).realmGet$tfrNetAmount();
            if (realmGet$tfrNetAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$tfrNetAmount, false);
            }
            String realmGet$indefNetAmount = ((n3) object).realmGet$indefNetAmount();
            if (realmGet$indefNetAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$indefNetAmount, false);
            }

            // Movement items already in the cache are appended by their stored index without
            // calling k6.h; misses go to k6.h with the same cache.
            RealmList<MovementBean> movementsList = ((n3) object).realmGet$movements();
            if (movementsList != null) {
                OsList movementsOsList = new OsList(table.n(rowIndex), columnInfo.A);
                for (MovementBean movementsItem : movementsList) {
                    Long cacheItemIndexmovements = cache.get(movementsItem);
                    if (cacheItemIndexmovements == null) {
                        cacheItemIndexmovements = k6.h(realm, movementsItem, cache);
                    }
                    movementsOsList.h(cacheItemIndexmovements);
                }
            }

            Number realmGet$lastUpdate = ((n3) object).realmGet$lastUpdate();
            if (realmGet$lastUpdate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$lastUpdate.longValue(), false);
            }
            String realmGet$currency = ((n3) object).realmGet$currency();
            if (realmGet$currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$currency, false);
            }
            String realmGet$companyName = ((n3) object).realmGet$companyName();
            if (realmGet$companyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$companyName, false);
            }
            String realmGet$quoteValue = ((n3) object).realmGet$quoteValue();
            if (realmGet$quoteValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$quoteValue, false);
            }
        }
    }

    /**
     * Insert-or-update counterpart of h(). A row that is found is reused without calling Table.A,
     * and each scalar property is written even when null, through nativeSetNull, so values the
     * object lacks are overwritten with null. Managed proxies of this realm return their row's g()
     * without writing.
     */
    public static long j(Realm realm, NotInvestedItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().f().g();
        }
        Table table = realm.h0(NotInvestedItem.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.v().b(NotInvestedItem.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((n3) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a miss creates a row; on a hit the existing row is written in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        Number realmGet$token = ((n3) object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$token.longValue(), false);
        } else {
            // The else branches set j() apart from h(): a null property writes null here instead
            // of leaving the column as it was.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$type = ((n3) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$subtype = ((n3) object).realmGet$subtype();
        if (realmGet$subtype != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$subtype, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$state = ((n3) object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Number realmGet$date = ((n3) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$date.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Number realmGet$dateCompetence = ((n3) object).realmGet$dateCompetence();
        if (realmGet$dateCompetence != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$dateCompetence.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Number realmGet$dateCompetenceStart = ((n3) object).realmGet$dateCompetenceStart();
        if (realmGet$dateCompetenceStart != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$dateCompetenceStart.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        Number realmGet$valueDate = ((n3) object).realmGet$valueDate();
        if (realmGet$valueDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmGet$valueDate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$transferAmount = ((n3) object).realmGet$transferAmount();
        if (realmGet$transferAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$transferAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$outgoAmount = ((n3) object).realmGet$outgoAmount();
        if (realmGet$outgoAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$outgoAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$netAmount = ((n3) object).realmGet$netAmount();
        if (realmGet$netAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$netAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$amount = ((n3) object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String realmGet$memberAmount = ((n3) object).realmGet$memberAmount();
        if (realmGet$memberAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$memberAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGet$companyAmount = ((n3) object).realmGet$companyAmount();
        if (realmGet$companyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$companyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGet$tfrAmount = ((n3) object).realmGet$tfrAmount();
        if (realmGet$tfrAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$tfrAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String realmGet$indefAmount = ((n3) object).realmGet$indefAmount();
        if (realmGet$indefAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$indefAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        String realmGet$memberNetAmount = ((n3) object).realmGet$memberNetAmount();
        if (realmGet$memberNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$memberNetAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        String realmGet$companyNetAmount = ((n3) object).realmGet$companyNetAmount();
        if (realmGet$companyNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$companyNetAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        String realmGet$tfrNetAmount = ((n3) object).realmGet$tfrNetAmount();
        if (realmGet$tfrNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$tfrNetAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        String realmGet$indefNetAmount = ((n3) object).realmGet$indefNetAmount();
        if (realmGet$indefNetAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$indefNetAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
        }

        // The OsList is created even when the source list is null, so the reset below still runs.
        // Equal sizes (size() against G()) replace entries by position with E; otherwise w() runs
        // and any items are appended with h. For example: 4 stored and 4 given gives E for i = 0
        // to 3; 4 stored and 2 given gives w() and then two appends; null given gives w() only.
        OsList movementsOsList = new OsList(table.n(rowIndex), columnInfo.A);
        RealmList<MovementBean> movementsList = ((n3) object).realmGet$movements();
        if (movementsList != null && movementsList.size() == movementsOsList.G()) {
            int objectCount = movementsList.size();
            for (int i = 0; i < objectCount; i++) {
                MovementBean movementsItem = movementsList.get(i);
                Long cacheItemIndexmovements = cache.get(movementsItem);
                if (cacheItemIndexmovements == null) {
                    // Misses go to k6.j, matching j() itself, whereas h() and i() use k6.h.
                    cacheItemIndexmovements = k6.j(realm, movementsItem, cache);
                }
                movementsOsList.E(i, cacheItemIndexmovements);
            }
        } else {
            movementsOsList.w();
            if (movementsList != null) {
                for (MovementBean movementsItem : movementsList) {
                    Long cacheItemIndexmovements = cache.get(movementsItem);
                    if (cacheItemIndexmovements == null) {
                        cacheItemIndexmovements = k6.j(realm, movementsItem, cache);
                    }
                    movementsOsList.h(cacheItemIndexmovements);
                }
            }
        }

        Number realmGet$lastUpdate = ((n3) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$lastUpdate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }
        String realmGet$currency = ((n3) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }
        String realmGet$companyName = ((n3) object).realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$companyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
        }
        String realmGet$quoteValue = ((n3) object).realmGet$quoteValue();
        if (realmGet$quoteValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$quoteValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Overwrites the existing row behind realmObject with every property of newObject, uuid
     * included, through one OsObjectBuilder, and returns realmObject itself. movements is always
     * set: a null source list becomes an empty RealmList, and each present item is taken from the
     * cache or copied by k6.d with true for update, whatever flag the caller of d() had.
     */
    static NotInvestedItem l(Realm realm, a columnInfo, NotInvestedItem realmObject, NotInvestedItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        n3 realmObjectSource = (n3) newObject;
        Table table = realm.h0(NotInvestedItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.q(columnInfo.f, realmObjectSource.realmGet$uuid());
        builder.h(columnInfo.g, realmObjectSource.realmGet$token());
        builder.q(columnInfo.h, realmObjectSource.realmGet$type());
        builder.q(columnInfo.i, realmObjectSource.realmGet$subtype());
        builder.q(columnInfo.j, realmObjectSource.realmGet$state());
        builder.h(columnInfo.k, realmObjectSource.realmGet$date());
        builder.h(columnInfo.l, realmObjectSource.realmGet$dateCompetence());
        builder.h(columnInfo.m, realmObjectSource.realmGet$dateCompetenceStart());
        builder.h(columnInfo.n, realmObjectSource.realmGet$valueDate());
        builder.q(columnInfo.o, realmObjectSource.realmGet$transferAmount());
        builder.q(columnInfo.p, realmObjectSource.realmGet$outgoAmount());
        builder.q(columnInfo.q, realmObjectSource.realmGet$netAmount());
        builder.q(columnInfo.r, realmObjectSource.realmGet$amount());
        builder.q(columnInfo.s, realmObjectSource.realmGet$memberAmount());
        builder.q(columnInfo.t, realmObjectSource.realmGet$companyAmount());
        builder.q(columnInfo.u, realmObjectSource.realmGet$tfrAmount());
        builder.q(columnInfo.v, realmObjectSource.realmGet$indefAmount());
        builder.q(columnInfo.w, realmObjectSource.realmGet$memberNetAmount());
        builder.q(columnInfo.x, realmObjectSource.realmGet$companyNetAmount());
        builder.q(columnInfo.y, realmObjectSource.realmGet$tfrNetAmount());
        builder.q(columnInfo.z, realmObjectSource.realmGet$indefNetAmount());

        RealmList<MovementBean> movementsList = realmObjectSource.realmGet$movements();
        if (movementsList != null) {
            RealmList<MovementBean> movementsManagedCopy = new RealmList<MovementBean>();
            for (int i = 0; i < movementsList.size(); i++) {
                MovementBean movementsItem = movementsList.get(i);
                MovementBean cachemovements = (MovementBean) cache.get(movementsItem);
                if (cachemovements != null) {
                    movementsManagedCopy.add(cachemovements);
                } else {
                    movementsManagedCopy.add(k6.d(realm, (k6.a) realm.v().b(MovementBean.class), movementsItem, true, cache, flags));
                }
            }
            // The whole rebuilt list goes to the builder through p on key A, rather than being
            // edited link by link as in c().
            builder.p(columnInfo.A, movementsManagedCopy);
        } else {
            builder.p(columnInfo.A, new RealmList<MovementBean>());
        }

        builder.h(columnInfo.B, realmObjectSource.realmGet$lastUpdate());
        builder.q(columnInfo.C, realmObjectSource.realmGet$currency());
        builder.q(columnInfo.D, realmObjectSource.realmGet$companyName());
        builder.q(columnInfo.E, realmObjectSource.realmGet$quoteValue());

        // The builder is finished with w() rather than v(), and no Row is taken from it; the proxy
        // passed in is what the caller gets back.
        builder.w();

        return realmObject;
    }

    /**
     * Renders every property as a {name:value} piece, with the pieces joined by commas inside
     * "NotInvestedItem = proxy[...]". Nulls print as "null", and movements shows only its size,
     * for example {movements:RealmList<MovementBean>[2]}. When RealmObject.e(this) is false, the
     * whole result is "Invalid object".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.e(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NotInvestedItem = proxy[");
        stringBuilder.append("{uuid:");
        // uuid has no null test, but StringBuilder.append prints "null" for a null String as well.
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        // Each nullable getter is called twice, once for the test and once for the value, and each
        // call runs d() on the realm again.
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtype:");
        stringBuilder.append(realmGet$subtype() != null ? realmGet$subtype() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCompetence:");
        stringBuilder.append(realmGet$dateCompetence() != null ? realmGet$dateCompetence() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCompetenceStart:");
        stringBuilder.append(realmGet$dateCompetenceStart() != null ? realmGet$dateCompetenceStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueDate:");
        stringBuilder.append(realmGet$valueDate() != null ? realmGet$valueDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferAmount:");
        stringBuilder.append(realmGet$transferAmount() != null ? realmGet$transferAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{outgoAmount:");
        stringBuilder.append(realmGet$outgoAmount() != null ? realmGet$outgoAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{netAmount:");
        stringBuilder.append(realmGet$netAmount() != null ? realmGet$netAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount() != null ? realmGet$amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberAmount:");
        stringBuilder.append(realmGet$memberAmount() != null ? realmGet$memberAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyAmount:");
        stringBuilder.append(realmGet$companyAmount() != null ? realmGet$companyAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tfrAmount:");
        stringBuilder.append(realmGet$tfrAmount() != null ? realmGet$tfrAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indefAmount:");
        stringBuilder.append(realmGet$indefAmount() != null ? realmGet$indefAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberNetAmount:");
        stringBuilder.append(realmGet$memberNetAmount() != null ? realmGet$memberNetAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyNetAmount:");
        stringBuilder.append(realmGet$companyNetAmount() != null ? realmGet$companyNetAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tfrNetAmount:");
        stringBuilder.append(realmGet$tfrNetAmount() != null ? realmGet$tfrNetAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indefNetAmount:");
        stringBuilder.append(realmGet$indefNetAmount() != null ? realmGet$indefNetAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{movements:");
        // realmGet$movements() builds and caches c if needed, so printing creates the list wrapper
        // as a side effect.
        stringBuilder.append("RealmList<MovementBean>[").append(realmGet$movements().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdate:");
        stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyName:");
        stringBuilder.append(realmGet$companyName() != null ? realmGet$companyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quoteValue:");
        stringBuilder.append(realmGet$quoteValue() != null ? realmGet$quoteValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that the static methods and equals use to reach another proxy's
     * realm and row.
     */
    @Override
    public ProxyState<?> b() {
        return b;
    }

    /**
     * Combines the realm's s(), the k() string of the row's table and the row index with the 17/31
     * scheme, so proxies that are equal hash alike. The long index is folded by XOR of its halves:
     * 5 gives 5, while 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which truncates to 0.
     */
    @Override
    public int hashCode() {
        String realmName = b.e().s();
        String tableName = b.f().l().k();
        long rowIndex = b.f().g();

        int result = 17;
        // A null realmName or tableName adds 0 instead of a string hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and agree on the realm's s(), the table's
     * k() and the row's g(). Property values are not compared, so two proxies created separately
     * for the same row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Equal getClass() values mean o is also an m3, so the RealmObjectProxy casts below cannot
        // fail.
        if (getClass() != o.getClass()) return false;

        String oRealmName = ((RealmObjectProxy)o).b().e().s();
        String realmName = b.e().s();
        // The comparison is null-aware, so two null s() values count as equal; the same rule
        // applies to the table strings below.
        if (realmName != null ? !realmName.equals(oRealmName) : oRealmName != null) return false;

        String tableName = b.f().l().k();
        String oTableName = ((RealmObjectProxy)o).b().f().l().k();
        if (tableName != null ? !tableName.equals(oTableName) : oTableName != null) return false;

        if (b.f().g() != ((RealmObjectProxy)o).b().f().g()) return false;

        return true;
    }

}
