#!/usr/bin/env bash
# Run by Maven at generate-sources (after dependency:copy-dependencies put every AAR into
# target/aar-files):
#   - unpacks each AAR into target/aars/<name>/ and its classes.jar and libs/*.jar into
#     target/classes, the one class path entry that kotlinc, javac and surefire all share
#   - copies src/main/java into target/main-src, the build's source root, less the first-commit
#     files that tools/left-out.txt lists (they cannot compile until their gaps are filled)
# Then compiles the app's resources plus every AAR's resources with aapt v1 (Debian's
# aapt, linked against Debian's framework-res.apk, API 29):
#   - R.java for the app package and every further app package given (full, same ids), and
#     for the package of every AAR with an R.txt (only the fields that R.txt names), into
#     target/generated-sources/r
#   - target/aapt/resources.ap_ (resources.arsc + compiled xml + manifest)
#   - target/test-classes/com/android/tools/test_config.properties, read by Robolectric
# usage: android-prepare.sh BASEDIR BUILDDIR APP_PACKAGE [EXTRA_PACKAGES, colon separated]
set -euo pipefail
base=$1 build=$2 pkg=$3 extra=${4:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}
manifest=$base/src/main/AndroidManifest.xml
aars=$build/aars out=$build/aapt gen=$build/generated-sources/r
command -v "$aapt" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$gen" "$out" "$aars"; mkdir -p "$gen" "$out/assets" "$aars" "$build/classes"

src=$build/main-src
rm -rf "$src"; cp -r "$base/src/main/java" "$src"
if [ -f "$base/tools/left-out.txt" ]; then
  sed -e '/^#/d' -e '/^$/d' "$base/tools/left-out.txt" | while IFS= read -r f; do rm -f "$src/$f"; done
fi

for f in "$build"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$aars/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -q -o "$j" -d "$build/classes"
  done
done

# aapt v1 rejects three things that newer AARs write; rewrite the unpacked copies:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/>     -> <attr name="android:x"/> (no re-typing a framework attr)
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
#   "@id/x" before the "@+id/x" that defines it (aapt2 allows it) -> "@+id/x"
find "$aars" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p'; }
res=() subset=() full=()
[ -d "$base/src/main/res" ] && res+=(-S "$base/src/main/res")     # the app's own res wins
# Library res dirs in name order (aapt -S: the first one that has a resource wins)
while IFS= read -r d; do
  has_res=; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && has_res=1 && res+=(-S "$d/res")
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [ -e "$d/R.txt" ]; then
    [ -s "$d/R.txt" ] && subset+=("$p=$d")           # R class from its R.txt (below)
  elif [ -n "$has_res" ]; then full+=("$p")          # resources but no R.txt: full R class
  fi
done < <(find "$aars" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

# The app package and its further R packages get aapt's full R.java (same ids).
extras=$(printf '%s\n' ${extra//:/ } "${full[@]}" | grep . | grep -vx "$pkg" | LC_ALL=C sort -u | paste -sd: - || true)
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res[@]}" "${assets[@]}" \
  -J "$gen" ${extras:+--extra-packages "$extras"} \
  --output-text-symbols "$out" -F "$out/resources.ap_"

# An AAR with an R.txt gets an R class with only the fields that R.txt names, valued from the
# app's final R.txt, as AGP does (--extra-packages would copy the whole, large R into each).
n=0
for e in "${subset[@]}"; do
  p=${e%%=*} d=${e#*=}
  dir=$gen/$(tr . / <<< "$p")
  [ -n "$p" ] && [ ! -e "$dir/R.java" ] || continue
  mkdir -p "$dir"
  awk 'NR == FNR { want[$2 " " $3] = 1; next } ($2 " " $3) in want' "$d/R.txt" "$out/R.txt" |
  awk -v pkg="$p" '
    BEGIN { print "package " pkg ";\n\npublic final class R {\n  private R() {}" }
    $2 != cls { if (cls != "") print "  }"; cls = $2; print "  public static final class " cls " {" }
    $1 == "int[]" { v = $0; sub(/^int\[\] [^ ]+ [^ ]+ /, "", v); print "    public static final int[] " $3 " = " v ";"; next }
    { print "    public static final int " $3 " = " $4 ";" }
    END { if (cls != "") print "  }"; print "}" }' > "$dir/R.java"
  n=$((n + 1))
done

cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$([ -d "$base/src/main/assets" ] && echo "$base/src/main/assets" || echo "$out/assets")
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
echo "aapt: $((${#res[@]} / 2)) res dirs; full R: $pkg${extras:+:$extras}; R from R.txt: $n AAR packages"
