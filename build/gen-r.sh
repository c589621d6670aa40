#!/usr/bin/env bash
# Compiles src/main/res with the libraries' res (unpacked by build/android-libs) using Debian's aapt:
# writes R.java for the app and each library package, BuildConfig.java, and the resource APK Robolectric reads.
# Usage: gen-r.sh <repo root> <app target dir>
set -euo pipefail
root=$1
target=$2
gen="$target/generated-sources/r"
libs="$root/build/android-libs/target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen"; mkdir -p "$gen" "$root/src/main/assets"
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }
[ -d "$libs" ] || { echo "$libs is missing: build from the root (mvn ... -pl app -am)" >&2; exit 1; }

res_args=(-S "$root/src/main/res")
packages=()
for dir in "$libs"/*/; do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

status=0
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
  -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_" > "$target/aapt.log" 2>&1 || status=$?
grep -v 'nothing matches overlay file' "$target/aapt.log" >&2 || true
[ "$status" -eq 0 ] || exit "$status"

mkdir -p "$gen/it/melvaro/product"
cat > "$gen/it/melvaro/product/BuildConfig.java" <<JAVA
package it.melvaro.product;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.melvaro.product";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 126;
  public static final String VERSION_NAME = "1.26.2";
}
JAVA
