#!/usr/bin/env bash
# Unpacks every AAR in $1/aars: classes.jar and libs/*.jar into $1/classes, res/ and the manifest into $1/aar/<name>/.
# Then makes three mechanical rewrites that Debian's aapt 10 needs in the stock res (see shared BUILD.md, pitfall 6).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g' {} +
    find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done
