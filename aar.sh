#!/usr/bin/env bash
# AAR glue for a Maven build of an Android app (no Android SDK, no Gradle).
# Run by exec-maven-plugin at generate-sources, from the project directory:
#   bash aar.sh <build-dir> <maven-local-repository> [<extra app packages, ':'-separated>]
# Inputs : <build-dir>/aar/main.list, <build-dir>/aar/test.list  (written by dependency:build-classpath:
#          ':'-separated .aar paths in declaration order), src/main/{AndroidManifest.xml,res,assets}
# Outputs: classes.jar + libs/*.jar of each AAR unpacked into <build-dir>/classes (main AARs) or
#          <build-dir>/test-classes (test-only AARs); <build-dir>/aar/resources.ap_ (aapt resource APK);
#          <build-dir>/generated-sources/aapt/**/R.java for the app package and every AAR package;
#          <build-dir>/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs  : bash, unzip, perl, aapt + android-framework-res (apt-get install aapt android-framework-res).
# Notes go to <build-dir>/aar/aar.log; only errors reach the console.
set -euo pipefail
T=$(cd "${1:-target}" && pwd) REPO=${2:-$HOME/.m2/repository} EXTRA=${3:-}
W=$T/aar X=$T/aar/x GEN=$T/generated-sources/aapt
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_RES=${AAPT_MAX_RES_VERSION:-29}   # API level of that framework-res: skip res dirs like values-v31
MANIFEST=$PWD/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg_of "$MANIFEST")
dir_of() { local r=${1#"$REPO"/}; [[ $r == /* ]] && r=$(basename "$r"); echo "$X/$(dirname "$r")"; } # .aar -> x/g/a/v
quiet_unzip() { unzip -qq "$@" 2> >(grep -v '^caution: excluded filename not matched' >&2) || (($? == 11)); }
LOG=$W/aar.log; : >"$LOG"
IFS=: read -r -a MAIN <<<"$(cat "$W/main.list")"
IFS=: read -r -a TEST <<<"$(cat "$W/test.list")"
declare -A IS_MAIN=(); for a in "${MAIN[@]}"; do IS_MAIN[$a]=1; done

# The resource fixer. aapt v1 + an API-29 framework-res reject what aapt2-era resources use: <macro>, <id>,
# fraction <dimen>s, format="" on android: attrs in <declare-styleable>, forward @id/ references, framework attrs
# newer than API 29 (android:lStar ...). With --app it also strips data-binding <layout>/<data> wrappers and
# @{...} expressions from layouts (the job of the data-binding compiler).
cat >"$W/fixres.pl" <<'PERL'
use strict; use warnings; use File::Find;
my $app = $ARGV[0] eq '--app' ? shift : 0;
my $fw = shift; open my $fh, '<', $fw or die "$fw: $!"; my %fw = map { chomp; ($_ => 1) } <$fh>; close $fh;
my (@files, %macro, %n, %dropped);
find(sub { push @files, $File::Find::name if /\.xml$/ }, @ARGV);
for my $f (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs;
}
my $drop = sub { my ($attr, $keep) = @_; return $keep if $fw{$attr}; $dropped{$attr}++; '' };
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h; my $o = $s;
  my $values = $f =~ m{/values[^/]*/[^/]+\.xml$};
  if ($app && $f =~ m{/layout[^/]*/[^/]+\.xml$} && $s =~ m{<layout[\s>]}) {   # data-binding layout
    $s =~ s{<!--.*?-->}{}gs;
    my ($la) = $s =~ m{<layout\b([^>]*)>}s; my @ns = $la =~ /(xmlns:\w+="[^"]*")/g;
    $s =~ s{<layout\b[^>]*>}{}s; $s =~ s{</layout>\s*}{}s;
    $s =~ s{<data\b[^>]*/>|<data\b.*?</data>}{}s;
    $s =~ s{<([A-Za-z][\w.]*)(?=[\s/>])}{ my $e = $1; "<$e " . join(' ', @ns) }e;   # namespaces -> new root
    $s =~ s{<([A-Za-z][\w.]*)\s([^>]*)>}{ my ($e, $at) = ($1, $2); my %seen;
      $at =~ s{\s*(xmlns:\w+)="[^"]*"}{ $seen{$1}++ ? '' : $& }ge; "<$e $at>" }e;   # no duplicate xmlns
    $n{databinding} += $s =~ s{\s+[\w:]+="\@=?\{[^"]*\}"}{}g;                        # @{expr} / @={expr}
  }
  $n{macro} += $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}gs;
  for (1..5) { last unless $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f\n"}ge }
  $n{id} += $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $n{fraction} += $s =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  $n{format} += $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  $n{format} += $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  # a <declare-styleable> entry for a framework attr that framework-res lacks becomes a local placeholder attr
  # "android_X" (declared once in framework-compat): the index constant keeps its name Foo_android_X
  $s =~ s{<attr\s+name="android:(\w+)"\s*/>}{$fw{$1} ? $& : do { $n{placeholder}++; "<attr name=\"android_$1\"/>" }}ge;
  $s =~ s{[ \t]*<item\s+name="android:(\w+)"\s*>.*?</item>[ \t]*\n?}{$drop->($1, $&)}gse;
  unless ($values) {
    $s =~ s{\s+android:(\w+)="[^"]*"}{$drop->($1, $&)}ge;
    $n{plusid} += $s =~ s{="\@id/}{="\@+id/}g;   # aapt2 accepts @id/x for an id that is declared elsewhere
  }
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
print STDERR "fixres @ARGV[0..0]...: ", join(", ", map { "$_=" . ($n{$_} || 0) } sort keys %n),
  "; dropped framework attrs unknown to framework-res: ", join(" ", map { "$_($dropped{$_})" } sort keys %dropped), "\n";
PERL

[[ -s $W/framework-attrs.txt ]] ||   # attrs that framework-res (API 29) defines
  "$AAPT" dump resources "$FRAMEWORK" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u >"$W/framework-attrs.txt"

# -- 1. unpack every AAR once (again only when the resolved list changes) -------------------------
unpack_jar() { # jar destdir : extract classes; append (not overwrite) META-INF/services files
  (($(stat -c%s "$1") > 22)) || return 0   # 22 bytes = empty zip (fresco:soloader's classes.jar)
  quiet_unzip -o "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/services/*' 'module-info.class' 'META-INF/versions/*'
  unzip -Z1 "$1" 'META-INF/services/*' 2>/dev/null | grep -v '/$' | while read -r s; do
    mkdir -p "$2/$(dirname "$s")"; unzip -p "$1" "$s" >>"$2/$s"; echo >>"$2/$s"; done || true
}
STAMP=$(cat "$W/main.list" "$W/test.list" | md5sum | cut -c1-32)
if [[ ! -f $T/classes/.aar-$STAMP || ! -d $X ]]; then
  rm -rf "$X"; mkdir -p "$X" "$T/classes" "$T/test-classes"
  for a in "${TEST[@]}"; do
    d=$(dir_of "$a"); mkdir -p "$d"; quiet_unzip -o "$a" -d "$d" -x 'jni/*' 'prefab/*'
    dest=$T/test-classes; [[ -n ${IS_MAIN[$a]:-} ]] && dest=$T/classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [[ -f $j ]] && unpack_jar "$j" "$dest"; done
  done
  mapfile -t resdirs < <(for a in "${MAIN[@]}"; do d=$(dir_of "$a"); [[ -d $d/res ]] && echo "$d/res"; done)
  ((${#resdirs[@]})) && perl "$W/fixres.pl" "$W/framework-attrs.txt" "${resdirs[@]}" 2>>"$LOG"
  touch "$T/classes/.aar-$STAMP"
fi

# -- 2. aapt: app res first (first -S wins), then the AARs in declaration order ------------------
RES=() RTXT=() ASSETS=$W/assets
rm -rf "$ASSETS" "$W/app-res" "$W/framework-compat"; mkdir -p "$ASSETS" "$GEN" "$W/framework-compat/res/values"
if [[ -d src/main/res ]]; then
  cp -r src/main/res "$W/app-res"; perl "$W/fixres.pl" --app "$W/framework-attrs.txt" "$W/app-res" 2>>"$LOG"
  # aapt v1 has no navigation resource type: the graphs go in as xml resources, and R gets a navigation class naming them
  if [[ -d $W/app-res/navigation ]]; then mkdir -p "$W/app-res/xml"; mv "$W/app-res/navigation"/*.xml "$W/app-res/xml/"; rmdir "$W/app-res/navigation"; fi
  RES+=(-S "$W/app-res")
fi
[[ -d src/main/assets ]] && cp -r src/main/assets/. "$ASSETS/"
for a in "${MAIN[@]}"; do
  d=$(dir_of "$a")
  [[ -d $d/res ]] && RES+=(-S "$d/res")
  [[ -d $d/assets ]] && cp -rn "$d/assets/." "$ASSETS/"
  [[ -s $d/R.txt ]] && RTXT+=("$(pkg_of "$d/AndroidManifest.xml")=$d/R.txt")
done
{ echo "<resources>"; for s in "${RES[@]}"; do [[ $s == -S ]] || grep -rhoE '<attr name="android_[A-Za-z0-9_]+"' "$s" || true; done |
    sort -u | sed 's/$/ format="reference|color|boolean|dimension|float|integer|string|fraction"\/>/'
  echo "</resources>"; } >"$W/framework-compat/res/values/framework_attr_placeholders.xml"
RES+=(-S "$W/framework-compat/res")
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors --max-res-version "$MAX_RES"
  -M "$MANIFEST" "${RES[@]}" -A "$ASSETS" -I "$FRAMEWORK"
  -J "$W/gen" --output-text-symbols "$W" -F "$W/resources.ap_")
[[ -n $EXTRA ]] && AAPT_CMD+=(--extra-packages "$EXTRA")   # the app's other packages get the app's R too
echo "${AAPT_CMD[*]}" >>"$LOG"
rm -rf "$W/gen"; mkdir -p "$W/gen"
"${AAPT_CMD[@]}" >>"$LOG" 2> >(grep -v '^max res .*, skipping ' >&2)

if [[ -d src/main/res/navigation ]]; then
  navs=$(cd src/main/res/navigation && ls *.xml | sed 's/\.xml$//' | paste -sd'|')
  grep -rl 'public static final class xml ' "$W/gen" | xargs -r perl -0pi -e 'my ($b) = /public static final class xml \{(.*?)\n    \}/s;
    my $n = join "", map { "        $_\n" } ($b // "") =~ /(public static final int (?:'"$navs"')=0x\w+;)/g;
    s/(    public static final class xml )/    public static final class navigation {\n$n    }\n$1/ if $n'
fi

# R classes for the libraries: each AAR's R.txt names the symbols its code may use, the values come from the
# app's merged R.txt (what aapt --extra-packages does, without copying every symbol into every package)
perl - "$W/R.txt" "$W/gen" "$APP_PKG" "${RTXT[@]}" 2>>"$LOG" <<'PERL'
use strict; use warnings; use File::Path qw(make_path);
my ($app, $gen, $apppkg, @libs) = @ARGV; my (%val, %sym, $missing);
open my $m, '>', "$app.missing" or die;  # library symbols the merged resources lack (skipped, as AGP does)
open my $a, '<', $app or die; while (<$a>) { $val{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ } close $a;
for (@libs) { my ($pkg, $txt) = split /=/, $_, 2; next if $pkg eq $apppkg;
  open my $l, '<', $txt or die; while (<$l>) { $sym{$pkg}{"$1 $2"} = 1 if /^int(?:\[\])? (\w+) (\w+) / } close $l; }
for my $pkg (sort keys %sym) {
  my %by; for my $k (sort keys %{$sym{$pkg}}) { my $v = $val{$k} or do { $missing++; print $m "$pkg $k\n"; next };
    my ($type, $name) = split / /, $k; push @{$by{$type}}, "    public static final $v->[0] $name = $v->[1];\n" }
  my $dir = "$gen/" . ($pkg =~ s{\.}{/}gr); make_path($dir);
  open my $o, '>', "$dir/R.java" or die;
  print $o "package $pkg;\n\npublic final class R {\n  private R() {}\n";
  print $o "  public static final class $_ {\n    private $_() {}\n", @{$by{$_}}, "  }\n" for sort keys %by;
  print $o "}\n"; close $o;
}
printf STDERR "R classes for %d library packages; %d library symbols absent from the merged resources (%s)\n",
  scalar(keys %sym), $missing || 0, "$app.missing";
PERL
# copy into the source root only what changed, so that javac/kotlinc see unchanged R.java files as unchanged
(cd "$W/gen" && find . -name '*.java') | while read -r f; do
  cmp -s "$W/gen/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$W/gen/$f" "$GEN/$f"; }; done

# -- 3. tell Robolectric where the resources are ------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat >"$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$W/app-res
android_merged_assets=$ASSETS
android_resource_apk=$W/resources.ap_
android_custom_package=$APP_PKG
EOF
