-- The sport framework's template database (asset data.sqlite, copied by app.data.Persistence on a
-- first start and whenever its revision changes). The framework's feeds fill it: each entity type
-- of a feed is a table of that name whose columns are the entity's keys (BackgroundWorker
-- .processEntries); the framework's own tables hold the change hashes, config, named queries,
-- events, views and texts that DatabaseCache, ConfigStore and the controllers read.
CREATE TABLE revision (name TEXT);
INSERT INTO revision VALUES ('1');
CREATE TABLE entities (type TEXT, id TEXT, hash INTEGER, last_modified INTEGER);
CREATE TABLE config (id TEXT PRIMARY KEY, namespace TEXT, key TEXT, value TEXT, last_modified INTEGER);
CREATE TABLE query (id TEXT PRIMARY KEY, name TEXT, query TEXT, parameter TEXT, object_type TEXT, last_modified INTEGER);
CREATE TABLE event (id TEXT PRIMARY KEY, name TEXT, url TEXT, parameter TEXT, refresh_interval REAL, last_modified INTEGER);
CREATE TABLE navigation (id INTEGER PRIMARY KEY, parent_id INTEGER, name TEXT, view_id INTEGER, parameter TEXT, last_modified INTEGER);
CREATE TABLE sport_meta (id INTEGER PRIMARY KEY, sport_id INTEGER, bet_area INTEGER, tile_type_id INTEGER, last_modified INTEGER);
CREATE TABLE localization (id TEXT PRIMARY KEY, key TEXT, value TEXT, last_modified INTEGER);
CREATE TABLE view (id INTEGER PRIMARY KEY, urn TEXT, controller TEXT, name TEXT, last_modified INTEGER);
CREATE TABLE view_section (id INTEGER PRIMARY KEY, view_id INTEGER, section TEXT, query TEXT, onload TEXT, onreload TEXT, listen TEXT, interval INTEGER, extra TEXT, last_modified INTEGER);
CREATE TABLE topic (id INTEGER PRIMARY KEY, name TEXT, sport_id INTEGER, last_modified INTEGER);
CREATE TABLE team (id INTEGER PRIMARY KEY, name TEXT, country_id INTEGER, last_modified INTEGER);
CREATE TABLE ranking (id INTEGER PRIMARY KEY, topic_id INTEGER, team_id INTEGER, rank INTEGER, won INTEGER, points INTEGER, last_modified INTEGER);
